/*
 * Exposes a ConstraintLayout root field through getRoot, the single method the ViewBinding
 * interface declares.
 */
package com.galdarix.smart.manufacture.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivitySplash2Binding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
