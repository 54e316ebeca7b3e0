/*
 * Wraps the included children block, a LinearLayout root holding one RecyclerView named
 * rvChildern. It has no inflate method, so it is built only by passing an already inflated root to
 * bind. ItemApplyDataAccessItemBinding does exactly that for its include_children view.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ItemApplyDataAccessItemChildrenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView rvChildern;

  private ItemApplyDataAccessItemChildrenBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView rvChildern) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rvChildern = rvChildern;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyDataAccessItemChildrenBinding bind(@NonNull View rootView) {
    // The root itself serves as contentLayout, so rootView and contentLayout are the same object.
    // A root that is not a LinearLayout throws ClassCastException here, before any lookup.
    LinearLayout contentLayout = (LinearLayout) rootView;

    int id = R.id.rv_childern;
    RecyclerView rvChildern = ViewBindings.findChildViewById(rootView, id);
    // With only one required child, this check throws in place and needs no label block to carry
    // the missing id.
    if (rvChildern == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ItemApplyDataAccessItemChildrenBinding((LinearLayout) rootView, contentLayout,
        rvChildern);
  }
}
