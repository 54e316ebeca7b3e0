/*
 * Wraps the activity_delete_account layout, with a LinearLayout root, in a holder of eight
 * required views, one of them a NiceSpinner from the base library. inflate builds the tree and
 * passes its root to bind. bind resolves each ID in turn, throws on the first missing one, and
 * otherwise constructs the holder returned to the caller. ActivityDeleteAccountNewBinding binds
 * the same IDs from a different layout.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.baselib.widget.nicespinner.NiceSpinner;
import com.galdarix.smart.manufacture.R;

public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView captchaTv;

  @NonNull
  public final EditText etCaptcha;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final ImageView ivBack;

  /**
   * This field is typed as NiceSpinner, so the view with ID nice_spinner must be that class or a
   * subclass; otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NiceSpinner niceSpinner;

  @NonNull
  public final TextView telTv;

  private ActivityDeleteAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnConfirm, @NonNull TextView btnGetCode, @NonNull TextView captchaTv,
      @NonNull EditText etCaptcha, @NonNull EditText etPhone, @NonNull ImageView ivBack,
      @NonNull NiceSpinner niceSpinner, @NonNull TextView telTv) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnGetCode = btnGetCode;
    this.captchaTv = captchaTv;
    this.etCaptcha = etCaptcha;
    this.etPhone = etPhone;
    this.ivBack = ivBack;
    this.niceSpinner = niceSpinner;
    this.telTv = telTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Use this short form when no parent is available: nothing is attached and no parent layout
    // params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that it returns the layout root rather than parent.
    // The manual addView below then attaches when asked, and a null parent at that point throws.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the failure path can report which ID was not found.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_get_code;
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.captcha_tv;
      TextView captchaTv = ViewBindings.findChildViewById(rootView, id);
      if (captchaTv == null) {
        break missingId;
      }

      id = R.id.et_captcha;
      EditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      // nice_spinner is searched like the others, so it may sit at any depth below the root but
      // cannot be the root itself.
      id = R.id.nice_spinner;
      NiceSpinner niceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (niceSpinner == null) {
        break missingId;
      }

      id = R.id.tel_tv;
      TextView telTv = ViewBindings.findChildViewById(rootView, id);
      if (telTv == null) {
        break missingId;
      }

      return new ActivityDeleteAccountBinding((LinearLayout) rootView, btnConfirm, btnGetCode,
          captchaTv, etCaptcha, etPhone, ivBack, niceSpinner, telTv);
    }
    // Builds a readable resource name from the numeric ID so the message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
