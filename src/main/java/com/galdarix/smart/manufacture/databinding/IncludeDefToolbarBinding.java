/*
 * Exposes a plain View as the root of a binding through ViewBinding's getRoot.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class IncludeDefToolbarBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
