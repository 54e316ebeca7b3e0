/*
 * Binds a row whose whole layout is a single ImageView. inflate builds it from
 * R.layout.item_apply_data_access_stack_app_item and bind wraps it. Because the root is the only
 * view, rootView and icon always hold the same object.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galdarix.smart.manufacture.R;

public final class ItemApplyDataAccessStackAppItemBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  @NonNull
  public final ImageView icon;

  private ItemApplyDataAccessStackAppItemBinding(@NonNull ImageView rootView,
      @NonNull ImageView icon) {
    this.rootView = rootView;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyDataAccessStackAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_apply_data_access_stack_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplyDataAccessStackAppItemBinding bind(@NonNull View rootView) {
    // There are no child lookups that would fail on a null root, so this explicit check is what
    // turns a null argument into a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is the icon, so a root of any other view type throws ClassCastException here.
    ImageView icon = (ImageView) rootView;

    return new ItemApplyDataAccessStackAppItemBinding((ImageView) rootView, icon);
  }
}
