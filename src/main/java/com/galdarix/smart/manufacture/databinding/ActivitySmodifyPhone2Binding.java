/*
 * Binds the activity_smodify_phone2 layout, exposing two text fields, a NiceSpinner, a
 * LinearLayoutCompat, text views, a Button, an ImageView and a plain View under a FrameLayout
 * root. Both inflate overloads inflate unattached, optionally add the root to the parent, and call
 * bind. bind resolves nine children by id in a fixed order; the first absent id stops it and is
 * reported by resource name in a NullPointerException. A binding exists only when all nine were
 * found, and its final fields never change.
 */
package com.galdarix.smart.manufacture.databinding;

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
import com.galdarix.smart.manufacture.R;

public final class ActivitySmodifyPhone2Binding implements ViewBinding {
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

  @NonNull
  public final ImageView txtPhone;

  /**
   * Typed as plain View, so any element the layout places under id v0 binds without a type
   * mismatch.
   */
  @NonNull
  public final View v0View;

  private ActivitySmodifyPhone2Binding(@NonNull FrameLayout rootView, @NonNull TextView btnVerify,
      @NonNull EditText etPhone, @NonNull EditText etVefy,
      @NonNull LinearLayoutCompat layoutPhone, @NonNull NiceSpinner niceSpinner,
      @NonNull TextView tvCn, @NonNull Button tvNext, @NonNull ImageView txtPhone,
      @NonNull View v0View) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.etPhone = etPhone;
    this.etVefy = etVefy;
    this.layoutPhone = layoutPhone;
    this.niceSpinner = niceSpinner;
    this.tvCn = tvCn;
    this.tvNext = tvNext;
    this.txtPhone = txtPhone;
    this.v0View = v0View;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmodifyPhone2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmodifyPhone2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation makes inflate return the layout root, which bind needs; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_smodify_phone2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmodifyPhone2Binding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Order sets which id an error names: with btn_verify and et_phone both absent, btn_verify
      // is reported.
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
      // The XML must declare the com.galdarix.baselib NiceSpinner class under nice_spinner for this
      // cast to hold.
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
      // tv_next must be a Button or subclass in the layout, or the assignment throws
      // ClassCastException.
      Button tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      // txt_phone is read as an ImageView, so the layout element under that id must be an
      // ImageView.
      ImageView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.v0;
      View v0View = ViewBindings.findChildViewById(rootView, id);
      if (v0View == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a FrameLayout.
      return new ActivitySmodifyPhone2Binding((FrameLayout) rootView, btnVerify, etPhone, etVefy,
          layoutPhone, niceSpinner, tvCn, tvNext, txtPhone, v0View);
    }
    // getResourceName turns the numeric id into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
