/*
 * Exposes an H5TitleBarFrameLayout as the root of a binding, meeting ViewBinding with getRoot
 * returning that concrete type.
 */
package com.galdarix.smart.manufacture.databinding;

import androidx.viewbinding.ViewBinding;

import com.alipay.mobile.nebula.view.H5TitleBarFrameLayout;

public final class HworkH5NavigationBarBinding implements ViewBinding {
  private H5TitleBarFrameLayout rootView;

  @Override
  public H5TitleBarFrameLayout getRoot() {
    return rootView;
  }
}
