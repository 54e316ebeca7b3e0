/*
 * Holds a LinearLayoutCompat root together with a nested title-bar binding found under
 * R.id.layout_title. Both inflate overloads turn the activity_base_stoolbar layout into views and
 * pass the root to bind. bind finds the child, binds it through BarSsimpleTitleBinding.bind and
 * builds the immutable holder, so bind is the one place where a missing child is detected.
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

public final class ActivityBaseStoolbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final BarSsimpleTitleBinding barTitle;

  /**
   * Refers to the same object as root, because bind passes the cast root view for both arguments.
   */
  @NonNull
  public final LinearLayoutCompat container;

  private ActivityBaseStoolbarBinding(@NonNull LinearLayoutCompat root, @NonNull BarSsimpleTitleBinding barTitle,
      @NonNull LinearLayoutCompat container) {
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
  public static ActivityBaseStoolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBaseStoolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false still lets parent supply layout params, but leaves attaching to the
    // addView step, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_base_stoolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBaseStoolbarBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by its resource name.
    int id;
    // Each lookup sets id before searching, so breaking out of this block leaves id naming the
    // view that was not found; success returns from inside the block.
    missingId: {
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.layout_title;
      View layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }
      BarSsimpleTitleBinding barTitle = BarSsimpleTitleBinding.bind(layoutTitle);

      return new ActivityBaseStoolbarBinding((LinearLayoutCompat) rootView, barTitle, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message ends with the name in the package:type/entry form that getResourceName returns,
    // such as the full name of layout_title when that child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
