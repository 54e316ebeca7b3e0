/*
 * Binds the activity_reset_pwd layout to typed references for its three text fields and five text
 * views, so callers skip repeated findViewById calls. Both inflate overloads end in bind, and bind
 * can also be called on a tree inflated elsewhere. bind resolves each child by id in a fixed order
 * and builds the binding only when all eight are found; otherwise it throws, naming the first
 * absent id. Every field is final and set once in the private constructor.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ActivityResetPwdBinding implements ViewBinding {
  /**
   * Private and handed out only through getRoot; it is the view bind received, cast to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText etConfirm;

  @NonNull
  public final EditText etNew;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSubmit;

  private ActivityResetPwdBinding(@NonNull RelativeLayout rootView, @NonNull EditText etConfirm,
      @NonNull EditText etNew, @NonNull EditText etPwd, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvInfo,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etConfirm = etConfirm;
    this.etNew = etNew;
    this.etPwd = etPwd;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvInfo = tvInfo;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent;
    // attaching is done by addView below.
    View root = inflater.inflate(R.layout.activity_reset_pwd, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetPwdBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // When several ids are absent, the exception names the first in this order, so et_confirm is
      // reported before et_new.
      id = R.id.et_confirm;
      EditText etConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.et_new;
      EditText etNew = ViewBindings.findChildViewById(rootView, id);
      if (etNew == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // This cast requires the layout root to be a RelativeLayout; any other root type fails with
      // ClassCastException.
      return new ActivityResetPwdBinding((RelativeLayout) rootView, etConfirm, etNew, etPwd, tv1,
          tv2, tv3, tvInfo, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
