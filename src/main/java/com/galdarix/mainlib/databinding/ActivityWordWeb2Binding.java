/*
 * Returns the RelativeLayout kept in root as this binding's root, typed more narrowly than
 * ViewBinding requires.
 */
package com.galdarix.mainlib.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ActivityWordWeb2Binding implements ViewBinding {
  @NonNull
  private RelativeLayout root;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }
}
