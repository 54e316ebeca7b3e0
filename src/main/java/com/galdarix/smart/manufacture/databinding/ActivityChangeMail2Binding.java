/*
 * Wraps the activity_change_mail2 layout in a typed holder of its views. Both inflate overloads
 * build the tree and pass its root to bind. bind finds nine required children by ID, throws on the
 * first one that is absent, and otherwise hands them all to the private constructor. getRoot
 * returns the FrameLayout root that bind cast from the given view.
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

import com.galdarix.smart.manufacture.R;

public final class ActivityChangeMail2Binding implements ViewBinding {
  /**
   * bind casts the given view to FrameLayout before it is stored here, so a layout with any other
   * root type fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnVerify;

  @NonNull
  public final EditText etMail;

  @NonNull
  public final EditText etVerycode;

  @NonNull
  public final ImageView ivMail;

  @NonNull
  public final LinearLayoutCompat layoutMail;

  @NonNull
  public final TextView tvInfo;

  /**
   * This field is typed as Button despite its prefix, so the view with ID tv_next must be a Button
   * or the assignment in bind fails.
   */
  @NonNull
  public final Button tvNext;

  @NonNull
  public final TextView txtMail;

  @NonNull
  public final View v0;

  private ActivityChangeMail2Binding(@NonNull FrameLayout rootView, @NonNull TextView btnVerify,
      @NonNull EditText etMail, @NonNull EditText etVerycode, @NonNull ImageView ivMail,
      @NonNull LinearLayoutCompat layoutMail, @NonNull TextView tvInfo, @NonNull Button tvNext,
      @NonNull TextView txtMail, @NonNull View v0) {
    this.rootView = rootView;
    this.btnVerify = btnVerify;
    this.etMail = etMail;
    this.etVerycode = etVerycode;
    this.ivMail = ivMail;
    this.layoutMail = layoutMail;
    this.tvInfo = tvInfo;
    this.tvNext = tvNext;
    this.txtMail = txtMail;
    this.v0 = v0;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeMail2Binding inflate(@NonNull LayoutInflater inflater) {
    // This is the no-parent form: with a null parent the root gets no layout params derived from a
    // parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeMail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is called with attach set to false so that it returns the layout root rather
    // than the parent. Attaching is done by hand below and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_change_mail2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeMail2Binding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its ID in id before searching and leaves this labeled block on null, so
    // the exception names the first missing view in this order. Reaching the return means all nine
    // views exist.
    missingId: {
      id = R.id.btn_verify;
      TextView btnVerify = ViewBindings.findChildViewById(rootView, id);
      if (btnVerify == null) {
        break missingId;
      }

      id = R.id.et_mail;
      EditText etMail = ViewBindings.findChildViewById(rootView, id);
      if (etMail == null) {
        break missingId;
      }

      id = R.id.et_verycode;
      EditText etVerycode = ViewBindings.findChildViewById(rootView, id);
      if (etVerycode == null) {
        break missingId;
      }

      id = R.id.iv_mail;
      ImageView ivMail = ViewBindings.findChildViewById(rootView, id);
      if (ivMail == null) {
        break missingId;
      }

      id = R.id.layout_mail;
      LinearLayoutCompat layoutMail = ViewBindings.findChildViewById(rootView, id);
      if (layoutMail == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_next;
      Button tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.txt_mail;
      TextView txtMail = ViewBindings.findChildViewById(rootView, id);
      if (txtMail == null) {
        break missingId;
      }

      id = R.id.v0;
      View v0 = ViewBindings.findChildViewById(rootView, id);
      if (v0 == null) {
        break missingId;
      }

      return new ActivityChangeMail2Binding((FrameLayout) rootView, btnVerify, etMail, etVerycode,
          ivMail, layoutMail, tvInfo, tvNext, txtMail, v0);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
