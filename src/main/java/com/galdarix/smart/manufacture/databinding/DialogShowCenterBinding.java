/*
 * Holds just a RelativeLayout root for the ViewBinding getRoot method, with no child-view fields
 * and no factory methods.
 */
package com.galdarix.smart.manufacture.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DialogShowCenterBinding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
