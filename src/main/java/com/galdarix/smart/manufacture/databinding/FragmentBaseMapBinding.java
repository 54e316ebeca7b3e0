/*
 * Implements ViewBinding over a plain View field, which getRoot returns as the binding's root.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class FragmentBaseMapBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
