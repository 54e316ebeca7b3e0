/*
 * Implements ViewBinding over a RelativeLayout field, which getRoot returns as the binding's root.
 */
package com.galdarix.smart.manufacture.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogVerBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
