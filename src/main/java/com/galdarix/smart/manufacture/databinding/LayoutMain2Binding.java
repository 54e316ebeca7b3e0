/*
 * Gives ViewBinding access to a LinearLayout-rooted layout; getRoot simply returns the rootView
 * field.
 */
package com.galdarix.smart.manufacture.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LayoutMain2Binding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
