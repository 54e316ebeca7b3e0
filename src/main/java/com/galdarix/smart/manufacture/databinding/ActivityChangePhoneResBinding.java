/*
 * Wraps the activity_change_phone_res layout, whose root is a RelativeLayout, in a holder of four
 * required child views. inflate builds the tree and calls bind. bind looks up iv_sux, rl_name,
 * tv_ok and tv_tip in that order and throws, naming the first one it cannot find. Otherwise the
 * private constructor stores them for getRoot and direct field access.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ActivityChangePhoneResBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSux;

  /**
   * This is a nested RelativeLayout, distinct from the root; bind finds it among the root's
   * descendants by rl_name.
   */
  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTip;

  private ActivityChangePhoneResBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSux,
      @NonNull RelativeLayout rlName, @NonNull TextView tvOk, @NonNull TextView tvTip) {
    this.rootView = rootView;
    this.ivSux = ivSux;
    this.rlName = rlName;
    this.tvOk = tvOk;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePhoneResBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangePhoneResBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the return value is the layout root. The optional
    // attach happens afterwards and requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_change_phone_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangePhoneResBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id still
    // holding that view's ID.
    missingId: {
      id = R.id.iv_sux;
      ImageView ivSux = ViewBindings.findChildViewById(rootView, id);
      if (ivSux == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      // This line is reached only when all four lookups succeeded; casting to RelativeLayout fails
      // for any other root type.
      return new ActivityChangePhoneResBinding((RelativeLayout) rootView, ivSux, rlName, tvOk,
          tvTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
