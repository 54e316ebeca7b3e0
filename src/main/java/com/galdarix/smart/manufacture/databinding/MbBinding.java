/*
 * Exposes a ConstraintLayout-rooted layout through the ViewBinding interface; getRoot returns the
 * rootView field directly.
 */
package com.galdarix.smart.manufacture.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class MbBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
