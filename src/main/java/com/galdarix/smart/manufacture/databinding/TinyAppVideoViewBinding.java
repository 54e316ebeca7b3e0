/*
 * Exposes a LinearLayout-rooted layout through ViewBinding; getRoot hands back the rootView field
 * unchanged.
 */
package com.galdarix.smart.manufacture.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TinyAppVideoViewBinding implements ViewBinding {
  @NonNull
  private LinearLayout rootView;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
