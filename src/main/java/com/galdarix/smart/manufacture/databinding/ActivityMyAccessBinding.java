/*
 * Ties R.layout.activity_my_access to typed references for a submit TextView, a RecyclerView and a
 * SmartRefreshLayout, with a LinearLayoutCompat root. Both inflate overloads produce the view tree
 * and pass its root to bind. bind checks the three children by id in order and constructs the
 * object only when all exist; here the refresh layout is a child found by id.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityMyAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private ActivityMyAccessBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView btnSubmit, @NonNull RecyclerView recyclerView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached, with no layout params built for a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching even when parent is given; the check below attaches
    // instead. With a null parent and attachToParent true, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_my_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyAccessBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // btn_submit is checked first, so with several children missing the message reports
      // btn_submit.
      id = R.id.btn_submit;
      TextView btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayoutCompat at the top of the layout and throws
      // ClassCastException otherwise.
      return new ActivityMyAccessBinding((LinearLayoutCompat) rootView, btnSubmit, recyclerView,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
