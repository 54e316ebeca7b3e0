/*
 * Implements ViewBinding over a LinearLayout field, which getRoot returns as the binding's root
 * view.
 */
package com.galdarix.smart.manufacture.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class EmptyViewBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }
}
