/*
 * Binds the activity_center layout, whose LinearLayout root is also exposed as centerLayout and
 * contains the RecyclerView rv_center. inflate builds the tree and hands its root to bind. bind
 * casts the root, then looks up rv_center and throws a NullPointerException naming that ID when it
 * is absent.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ActivityCenterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This is the same object as rootView; no ID lookup is made for it.
   */
  @NonNull
  public final LinearLayout centerLayout;

  @NonNull
  public final RecyclerView rvCenter;

  private ActivityCenterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout centerLayout, @NonNull RecyclerView rvCenter) {
    this.rootView = rootView;
    this.centerLayout = centerLayout;
    this.rvCenter = rvCenter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root for bind, and the separate addView needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCenterBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before rv_center is
      // searched.
      LinearLayout centerLayout = (LinearLayout) rootView;

      id = R.id.rv_center;
      RecyclerView rvCenter = ViewBindings.findChildViewById(rootView, id);
      if (rvCenter == null) {
        break missingId;
      }

      return new ActivityCenterBinding((LinearLayout) rootView, centerLayout, rvCenter);
    }
    // id can only be R.id.rv_center here, because it is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
