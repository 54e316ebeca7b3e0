/*
 * Exposes a ConstraintLayout-rooted layout through ViewBinding; getRoot returns the rootView field
 * directly to callers.
 */
package com.galdarix.smart.manufacture.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ItemNodeSecondBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
