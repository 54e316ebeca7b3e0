/*
 * Implements ViewBinding over a FrameLayout field, which getRoot returns as the binding's root
 * view.
 */
package com.galdarix.smart.manufacture.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentContactBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
