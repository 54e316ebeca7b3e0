/*
 * Binds a layout rooted at a FrameLayout to typed fields for nine child views, including a
 * NiceSpinner, two EditText fields, a Button and an ImageView. inflate builds the tree from
 * R.layout.login_fragment_phone and passes it to bind, which checks ids in a fixed order and
 * throws with the name of the first one missing. Ids such as nice_spinner, et_phone and tv_cn also
 * appear in the activity binding. Each bind searches only its own root, so the same id in another
 * layout does not interfere.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.baselib.widget.nicespinner.NiceSpinner;
import com.galdarix.login.R;

public final class LoginFragmentPhoneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnVerify;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVefy;

  @NonNull
  public final LinearLayoutCompat layoutPhone;

  @NonNull
  public final NiceSpinner niceSpinner;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final Button tvNext;

  /**
   * The view under txt_phone must be an ImageView or a subclass; a TextView there fails the cast
   * in bind.
   */
  @NonNull
  public final ImageView txtPhone;

  @NonNull
  public final View v0;

  private LoginFragmentPhoneBinding(@NonNull FrameLayout rootView, @NonNull TextView btnVerify,
      @NonNull EditText etPhone, @NonNull EditText etVefy,
      @NonNull LinearLayoutCompat layoutPhone, @NonNull NiceSpinner niceSpinner,
      @NonNull TextView tvCn, @NonNull Button tvNext, @NonNull ImageView txtPhone,
      @NonNull View v0) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.etPhone = etPhone;
    this.etVefy = etVefy;
    this.layoutPhone = layoutPhone;
    this.niceSpinner = niceSpinner;
    this.tvCn = tvCn;
    this.tvNext = tvNext;
    this.txtPhone = txtPhone;
    this.v0 = v0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies LayoutParams during inflation. Attachment happens through
    // addView below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.login_fragment_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentPhoneBinding bind(@NonNull View rootView) {
    // Set before each lookup so the throw reports the id that failed rather than the last one
    // tried.
    int id;
    missingId: {
      id = R.id.btn_verify;
      TextView btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_vefy;
      EditText etVefy = ViewBindings.findChildViewById(rootView, id);
      if (etVefy == null) {
        break missingId;
      }

      id = R.id.layout_phone;
      LinearLayoutCompat layoutPhone = ViewBindings.findChildViewById(rootView, id);
      if (layoutPhone == null) {
        break missingId;
      }

      // A miss here reports nice_spinner only if every earlier view was found, because lookups
      // stop at the first failure.
      id = R.id.nice_spinner;
      NiceSpinner niceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (niceSpinner == null) {
        break missingId;
      }

      id = R.id.tv_cn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tv_next;
      Button tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      ImageView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.v0;
      View v0 = ViewBindings.findChildViewById(rootView, id);
      if (v0 == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other type throws ClassCastException.
      return new LoginFragmentPhoneBinding((FrameLayout) rootView, btnVerify, etPhone, etVefy,
          layoutPhone, niceSpinner, tvCn, tvNext, txtPhone, v0);
    }
    // Only reached by a break; the message names the missing view, for example
    // com.galdarix.login:id/et_vefy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
