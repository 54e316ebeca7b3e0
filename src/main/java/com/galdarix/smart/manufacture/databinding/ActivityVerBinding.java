/*
 * Binds the activity_ver layout. inflate creates the view tree and passes its root to bind, which
 * finds seven child views by id, in field order, and keeps them with the RelativeLayout root in
 * final fields. bind also works on a tree inflated elsewhere. None of the children is the root
 * itself, so all seven must be found below it, and the first one that is absent stops binding with
 * a NullPointerException naming its resource.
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
 * View binding for the activity_ver layout.
 * <p>
 * The root view is available via {@link #getRoot()}.
 */
public final class ActivityVerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView ivG;

  @NonNull
  public final ImageView ivRedd;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlSd;

  @NonNull
  public final TextView tvNew;

  @NonNull
  public final TextView tvUpdate;

  @NonNull
  public final TextView tvVer;

  private ActivityVerBinding(@NonNull RelativeLayout root, @NonNull ImageView ivG,
      @NonNull ImageView ivRedd, @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlSd,
      @NonNull TextView tvNew, @NonNull TextView tvUpdate, @NonNull TextView tvVer) {
    this.root = root;
    this.ivG = ivG;
    this.ivRedd = ivRedd;
    this.rlName = rlName;
    this.rlSd = rlSd;
    this.tvNew = tvNew;
    this.tvUpdate = tvUpdate;
    this.tvVer = tvVer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityVerBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument form with a null parent and no attaching, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the parent only supplies
    // LayoutParams and addView below does the attaching, so a null parent with attachToParent true
    // fails at addView.
    View root = inflater.inflate(R.layout.activity_ver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_g;
      // findChildViewById returns its result cast to the variable's type, so a view with this id
      // but of another class throws ClassCastException rather than taking the missing-view path.
      ImageView ivG = ViewBindings.findChildViewById(rootView, id);
      if (ivG == null) {
        break missingId;
      }

      id = R.id.iv_redd;
      ImageView ivRedd = ViewBindings.findChildViewById(rootView, id);
      if (ivRedd == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_sd;
      RelativeLayout rlSd = ViewBindings.findChildViewById(rootView, id);
      if (rlSd == null) {
        break missingId;
      }

      id = R.id.tv_new;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      id = R.id.tv_update;
      TextView tvUpdate = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdate == null) {
        break missingId;
      }

      id = R.id.tv_ver;
      TextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      // The root is cast without a check; a layout whose top element is not a RelativeLayout
      // throws ClassCastException here, after every child has been found.
      return new ActivityVerBinding((RelativeLayout) rootView, ivG, ivRedd, rlName, rlSd, tvNew,
          tvUpdate, tvVer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
