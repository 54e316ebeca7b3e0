package com.galdarix.mainlib.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Exposes only a SmartRefreshLayout root, with no child view fields.
 */
public final class FragmentRefreshWebBinding implements ViewBinding {
  @NonNull
  private SmartRefreshLayout root;

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }
}
