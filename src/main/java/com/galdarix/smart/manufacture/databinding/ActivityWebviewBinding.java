/*
 * Implements ViewBinding with only a ConstraintLayout root, returned by getRoot; it declares no
 * child-view fields and no inflate or bind factories.
 */
package com.galdarix.smart.manufacture.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private ConstraintLayout root;

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }
}
