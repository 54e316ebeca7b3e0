/*
 * Exposes a FrameLayout through ViewBinding; with no inflate or bind, getRoot returns whatever
 * rootView holds.
 */
package com.galdarix.login.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LoginLayoutSeletImageBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }
}
