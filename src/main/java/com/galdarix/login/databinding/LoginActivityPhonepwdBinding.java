/*
 * Holds the views of the login_activity_phonepwd layout, rooted at a FrameLayout. inflate inflates
 * that layout and hands it to bind. bind checks each required id in order and constructs the
 * binding only if all are found. The first missing id ends the search, and its resource name goes
 * into the thrown NullPointerException. One field is typed as NiceSpinner from the baselib module,
 * so the view at that id in the layout must be of that class.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.baselib.widget.nicespinner.NiceSpinner;
import com.galdarix.login.R;

public final class LoginActivityPhonepwdBinding implements ViewBinding {
  /**
   * Set by casting the root passed to bind to FrameLayout, which fails with ClassCastException for
   * any other root class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final TextView btnVerify;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etVefy;

  @NonNull
  public final LinearLayoutCompat layoutPhone;

  /**
   * The layout view at nice_spinner must be a NiceSpinner or a subclass, otherwise the assignment
   * in bind throws ClassCastException.
   */
  @NonNull
  public final NiceSpinner niceSpinner;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final View v0;

  /**
   * Private; only bind calls it, and only after every lookup returned non-null.
   */
  private LoginActivityPhonepwdBinding(@NonNull FrameLayout rootView, @NonNull TextView btnNext,
      @NonNull TextView btnVerify, @NonNull EditText etPhone, @NonNull EditText etVefy,
      @NonNull LinearLayoutCompat layoutPhone, @NonNull NiceSpinner niceSpinner,
      @NonNull TextView tvInfo, @NonNull TextView txtPhone, @NonNull View v0) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnVerify = btnVerify;
    this.etPhone = etPhone;
    this.etVefy = etVefy;
    this.layoutPhone = layoutPhone;
    this.niceSpinner = niceSpinner;
    this.tvInfo = tvInfo;
    this.txtPhone = txtPhone;
    this.v0 = v0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityPhonepwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates into the optional parent's layout params; attachToParent true requires a non-null
   * parent, because addView is called on it.
   */
  @NonNull
  public static LoginActivityPhonepwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater never attaches the root itself; addView below is the
    // only attach.
    View root = inflater.inflate(R.layout.login_activity_phonepwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static LoginActivityPhonepwdBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A null lookup breaks out of this block to the error path, so the constructor is reached only
    // with a complete set of views.
    missingId: {
      id = R.id.btn_next;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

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

      id = R.id.nice_spinner;
      NiceSpinner niceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (niceSpinner == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.v0;
      View v0 = ViewBindings.findChildViewById(rootView, id);
      if (v0 == null) {
        break missingId;
      }

      // Reached only when all lookups returned non-null; the root cast is the last check made.
      return new LoginActivityPhonepwdBinding((FrameLayout) rootView, btnNext, btnVerify, etPhone,
          etVefy, layoutPhone, niceSpinner, tvInfo, txtPhone, v0);
    }
    // Gives the full resource name, such as package:id/btn_next, of the first id that was not
    // found; no later id is tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
