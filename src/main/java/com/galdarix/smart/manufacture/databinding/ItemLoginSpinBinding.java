/*
 * Gives access to a TextView-rooted layout through ViewBinding; getRoot hands back the rootView
 * field as it is.
 */
package com.galdarix.smart.manufacture.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLoginSpinBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
