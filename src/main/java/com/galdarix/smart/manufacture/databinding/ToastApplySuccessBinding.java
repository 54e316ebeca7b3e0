/*
 * Gives ViewBinding access to a layout with a LinearLayout root; getRoot returns the stored
 * rootView field directly.
 */
package com.galdarix.smart.manufacture.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ToastApplySuccessBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
