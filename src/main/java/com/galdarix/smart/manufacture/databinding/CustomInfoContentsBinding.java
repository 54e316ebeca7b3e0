/*
 * ViewBinding that exposes just a LinearLayout root through getRoot, with no child-view fields and
 * no inflate or bind.
 */
package com.galdarix.smart.manufacture.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class CustomInfoContentsBinding implements ViewBinding {
  @NonNull
  private LinearLayout root;

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }
}
