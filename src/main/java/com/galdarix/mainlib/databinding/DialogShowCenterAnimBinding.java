package com.galdarix.mainlib.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only a ConstraintLayout root, with no child view fields.
 */
public final class DialogShowCenterAnimBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
