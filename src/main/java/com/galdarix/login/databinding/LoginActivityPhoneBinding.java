/*
 * Holds the views of the login_activity_phone layout, rooted at a RelativeLayout. inflate inflates
 * that layout, optionally adds it to a parent, and passes it to bind. bind looks up each required
 * id in turn and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException carrying the first missing resource name. All fields are final and stay
 * tied to the one root given to bind.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.login.R;

public final class LoginActivityPhoneBinding implements ViewBinding {
  /**
   * Filled by casting the root passed to bind to RelativeLayout; a root of another class throws
   * ClassCastException there, after all child lookups pass.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnGetCode;

  /**
   * Typed AppCompatCheckBox and bound from cb_agree, whereas the new-login binding has a CheckBox
   * field of the same name bound from cbAgree; the same field name maps to different ids and types
   * in the two layouts.
   */
  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVery;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout rl2;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvInternationalCode;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTel;

  @NonNull
  public final TextView tvVerify;

  /**
   * Private, so bind is the only way to build one, and bind has already ensured none of these
   * arguments is null.
   */
  private LoginActivityPhoneBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnGetCode,
      @NonNull AppCompatCheckBox cbAgree, @NonNull EditText etPhone, @NonNull EditText etVery,
      @NonNull ImageView ivBack, @NonNull LinearLayout llAgree, @NonNull LinearLayout rl2,
      @NonNull TextView tv0, @NonNull TextView tv1, @NonNull TextView tvAgree,
      @NonNull TextView tvInternationalCode, @NonNull TextView tvSubmit, @NonNull TextView tvTel,
      @NonNull TextView tvVerify) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.cbAgree = cbAgree;
    this.etPhone = etPhone;
    this.etVery = etVery;
    this.ivBack = ivBack;
    this.llAgree = llAgree;
    this.rl2 = rl2;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tvAgree = tvAgree;
    this.tvInternationalCode = tvInternationalCode;
    this.tvSubmit = tvSubmit;
    this.tvTel = tvTel;
    this.tvVerify = tvVerify;
  }

  /**
   * Returns the root given to bind, typed as RelativeLayout so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater give the root layout params of the parent's type without
    // attaching it; attaching, if requested, is done by addView next.
    View root = inflater.inflate(R.layout.login_activity_phone, parent, false);
    // With attachToParent true and a null parent, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityPhoneBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Any null lookup breaks out of this block to the shared error path below, so the constructor
    // sees only non-null views.
    missingId: {
      id = R.id.btn_get_code;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      // This layout uses the id cb_agree, while llAgree and tvAgree below use the same ids as the
      // new-login layout.
      id = R.id.cb_agree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_very;
      EditText etVery = ViewBindings.findChildViewById(rootView, id);
      if (etVery == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.llAgree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.rl_2;
      LinearLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.tv_0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_international_code;
      TextView tvInternationalCode = ViewBindings.findChildViewById(rootView, id);
      if (tvInternationalCode == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_tel;
      TextView tvTel = ViewBindings.findChildViewById(rootView, id);
      if (tvTel == null) {
        break missingId;
      }

      id = R.id.tv_verify;
      TextView tvVerify = ViewBindings.findChildViewById(rootView, id);
      if (tvVerify == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast is the final check.
      return new LoginActivityPhoneBinding((RelativeLayout) rootView, btnGetCode, cbAgree, etPhone,
          etVery, ivBack, llAgree, rl2, tv0, tv1, tvAgree, tvInternationalCode, tvSubmit, tvTel,
          tvVerify);
    }
    // Produces the full resource name, such as package:id/et_phone, for the first id whose lookup
    // returned null; later ids are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
