/*
 * Holds a LinearLayoutCompat root and a BarSimpleTitleBinding for the child with id layout_title.
 * The inflate overloads create views from activity_base_toolbar and always finish in bind. bind
 * locates that child, delegates its own lookups to BarSimpleTitleBinding.bind and wraps everything
 * in a binding whose final fields never change after construction.
 */
package com.galdarix.mainlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.mainlib.R;

public final class ActivityBaseToolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final BarSimpleTitleBinding barTitle;

  /**
   * Points to the root view itself, since bind hands the same cast rootView in as both root and
   * container.
   */
  @NonNull
  public final LinearLayoutCompat container;

  private ActivityBaseToolbarBinding(@NonNull LinearLayoutCompat root,
      @NonNull BarSimpleTitleBinding barTitle, @NonNull LinearLayoutCompat container) {
    this.root = root;
    this.barTitle = barTitle;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return root;
  }

  @NonNull
  public static ActivityBaseToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens in the explicit addView
    // below, which fails when attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.activity_base_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseToolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by its resource name.
    int id;
    // id is updated before every lookup, so a break out of this labelled block carries the id of
    // the child that could not be found.
    missingId: {
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      BarSimpleTitleBinding barTitle = BarSimpleTitleBinding.bind(layoutTitle);

      // Any exception thrown by the nested bind for its own missing children propagates from the
      // line above, before this constructor runs.
      return new ActivityBaseToolbarBinding((LinearLayoutCompat) rootView, barTitle, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
