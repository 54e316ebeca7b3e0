/*
 * Exposes a ConstraintLayout through ViewBinding; with no inflate or bind, getRoot returns
 * whatever rootView holds.
 */
package com.galdarix.login.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class LoginDlgBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
