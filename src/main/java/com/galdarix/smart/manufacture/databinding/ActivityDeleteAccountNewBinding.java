/*
 * Wraps the activity_delete_account_new layout in a holder of eight required views under a
 * LinearLayout root, using the same IDs and types as ActivityDeleteAccountBinding. Callers get an
 * instance from inflate, which builds the tree and defers to bind, or from bind on an existing
 * tree. bind checks each ID in order and throws for the first absent view, before any holder
 * exists.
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

public final class ActivityDeleteAccountNewBinding implements ViewBinding {
  /**
   * This field is private, so callers reach the root only through getRoot, which returns it as a
   * LinearLayout without a further cast.
   */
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

  @NonNull
  public final NiceSpinner niceSpinner;

  @NonNull
  public final TextView telTv;

  private ActivityDeleteAccountNewBinding(@NonNull LinearLayout rootView,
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
  public static ActivityDeleteAccountNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the tree is built without a parent and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here because an attached inflate returns the parent, which bind could not
    // treat as the layout root. Attachment is done by addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_delete_account_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountNewBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block stands in for a chain of nested ifs. The first null breaks out with id
    // naming that view, and falling through to the return means all eight views were found.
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

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ActivityDeleteAccountNewBinding((LinearLayout) rootView, btnConfirm, btnGetCode,
          captchaTv, etCaptcha, etPhone, ivBack, niceSpinner, telTv);
    }
    // The message carries the full resource name of the missing view, made of its package, type
    // and entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
