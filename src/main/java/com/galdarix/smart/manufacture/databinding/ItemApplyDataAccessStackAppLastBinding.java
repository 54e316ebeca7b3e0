/*
 * Binds a small row whose LinearLayoutCompat root holds one TextView, tvAppAmount. inflate builds
 * the tree from R.layout.item_apply_data_access_stack_app_last and calls bind. bind requires that
 * TextView among the root's descendants and throws a NullPointerException naming tv_app_amount if
 * it is missing.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ItemApplyDataAccessStackAppLastBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView tvAppAmount;

  private ItemApplyDataAccessStackAppLastBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView tvAppAmount) {
    this.rootView = rootView;
    this.tvAppAmount = tvAppAmount;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyDataAccessStackAppLastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_apply_data_access_stack_app_last, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplyDataAccessStackAppLastBinding bind(@NonNull View rootView) {
    // findChildViewById searches only below the root, so tv_app_amount must be a descendant, not
    // the root itself.
    int id = R.id.tv_app_amount;
    TextView tvAppAmount = ViewBindings.findChildViewById(rootView, id);
    if (tvAppAmount == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast comes after the lookup, so a root of the wrong type with tv_app_amount present
    // fails here with ClassCastException instead of the missing-view message.
    return new ItemApplyDataAccessStackAppLastBinding((LinearLayoutCompat) rootView, tvAppAmount);
  }
}
