/*
 * Binds the apply_item layout. inflate builds the tree under an optional parent, and bind stores
 * the RelativeLayout root and six views in final fields. Five of those views are found by id below
 * the root, while rlRoot is the root itself. Only the three-argument inflate is declared, so
 * callers pass a parent and choose whether to attach. A missing child stops bind with a
 * NullPointerException that names its resource.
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

/**
 * View binding for the apply_item layout.
 * <p>
 * The root view is available via {@link #getRoot()}.
 */
public final class ApplyItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivApply;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Same instance as root; bind takes it from the root view rather than by id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlRt;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  private ApplyItemBinding(@NonNull RelativeLayout root, @NonNull ImageView ivApply,
      @NonNull ImageView ivSelect, @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlRt,
      @NonNull TextView tvSub, @NonNull TextView tvTitle) {
    this.root = root;
    this.ivApply = ivApply;
    this.ivSelect = ivSelect;
    this.rlRoot = rlRoot;
    this.rlRt = rlRt;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ApplyItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater only borrows the parent's LayoutParams; attaching
    // happens through addView when attachToParent is set, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.apply_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ApplyItemBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_apply;
      ImageView ivApply = ViewBindings.findChildViewById(rootView, id);
      if (ivApply == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Cast of the root; a root that is not a RelativeLayout throws ClassCastException here,
      // before rl_rt is searched.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.rl_rt;
      RelativeLayout rlRt = ViewBindings.findChildViewById(rootView, id);
      if (rlRt == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ApplyItemBinding((RelativeLayout) rootView, ivApply, ivSelect, rlRoot, rlRt, tvSub,
          tvTitle);
    }
    // id still holds the lookup that failed, for example R.id.tv_sub when iv_apply, iv_select and
    // rl_rt were found but tv_sub was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
