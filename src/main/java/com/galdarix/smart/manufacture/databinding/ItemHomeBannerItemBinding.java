/*
 * Implements ViewBinding by returning its ImageView field as the root. It has no child views and
 * no factory methods.
 */
package com.galdarix.smart.manufacture.databinding;

import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

public final class ItemHomeBannerItemBinding implements ViewBinding {
  private ImageView rootView;

  @Override
  public ImageView getRoot() {
    return rootView;
  }
}
