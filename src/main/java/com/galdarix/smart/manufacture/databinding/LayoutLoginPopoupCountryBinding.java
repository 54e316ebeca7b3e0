/*
 * Exposes a layout whose root is a RecyclerView through ViewBinding; getRoot returns the rootView
 * field as it is.
 */
package com.galdarix.smart.manufacture.databinding;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class LayoutLoginPopoupCountryBinding implements ViewBinding {
  @NonNull
  private RecyclerView rootView;

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }
}
