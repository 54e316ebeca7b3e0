/*
 * Binds a layout rooted at a FrameLayout to typed fields for its nine child views: two EditText
 * fields, three TextViews, a Button, an ImageView, a LinearLayoutCompat and a plain View. inflate
 * builds it from R.layout.login_fragment_mail and hands it to bind. bind checks each id in a fixed
 * order and throws on the first missing one, so every returned binding has all nine fields set.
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

import com.galdarix.login.R;

public final class LoginFragmentMailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Bound as a TextView, so any TextView subclass, including Button, satisfies the lookup.
   */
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
   * Declared as Button, so a plain TextView with the tv_next id fails the cast in bind.
   */
  @NonNull
  public final Button tvNext;

  @NonNull
  public final TextView txtMail;

  /**
   * Typed only as View, so the lookup accepts whatever view class carries the v0 id.
   */
  @NonNull
  public final View v0;

  private LoginFragmentMailBinding(@NonNull FrameLayout rootView, @NonNull TextView btnVerify,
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
  public static LoginFragmentMailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams during inflation but is not attached to. Attaching, when
    // asked, happens only through the addView below, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.login_fragment_mail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentMailBinding bind(@NonNull View rootView) {
    // Holds the id being searched, so the failure path can report the first view that was not
    // found.
    int id;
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

      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new LoginFragmentMailBinding((FrameLayout) rootView, btnVerify, etMail, etVerycode,
          ivMail, layoutMail, tvInfo, tvNext, txtMail, v0);
    }
    // Reached only by a break; the message carries the resource name, for example
    // com.galdarix.login:id/et_mail when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
