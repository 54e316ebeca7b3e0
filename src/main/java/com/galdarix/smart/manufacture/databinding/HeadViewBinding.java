/*
 * Exposes a RelativeLayout as the root view of a binding through ViewBinding's getRoot.
 */
package com.galdarix.smart.manufacture.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class HeadViewBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
