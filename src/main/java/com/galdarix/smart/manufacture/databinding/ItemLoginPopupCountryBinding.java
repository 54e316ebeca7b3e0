/*
 * Exposes a layout whose root is a TextView through ViewBinding; getRoot returns the stored
 * rootView field.
 */
package com.galdarix.smart.manufacture.databinding;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class ItemLoginPopupCountryBinding implements ViewBinding {
  @NonNull
  private TextView rootView;

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }
}
