/*
 * Binds the activity_addr layout to typed fields: a RelativeLayout root plus twenty child views,
 * made up of image views, relative layouts, text views and plain views. inflate builds the tree
 * from the layout resource and passes its root to bind. bind looks up every child by ID in a fixed
 * order and builds the binding only once all of them are found. A missing child ends the lookup at
 * once and raises a NullPointerException naming that ID, so callers get either a fully populated
 * binding or none.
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

public final class ActivityAddrBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivModifymail2;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivRlAccount;

  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlChgPwd;

  @NonNull
  public final RelativeLayout rlModifyMail;

  @NonNull
  public final RelativeLayout rlModifyMail2;

  @NonNull
  public final RelativeLayout rlModifyphone;

  @NonNull
  public final RelativeLayout rlP;

  @NonNull
  public final RelativeLayout rlP2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAddr;

  @NonNull
  public final TextView tvAddr1;

  @NonNull
  public final TextView tvLat;

  @NonNull
  public final TextView tvLog;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final View vAccout;

  @NonNull
  public final View vMail;

  @NonNull
  public final View vModofypwd;

  /**
   * Private, so instances come only from bind, which has already checked every argument against
   * null before calling it.
   */
  private ActivityAddrBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivModifymail2,
      @NonNull ImageView ivPhone, @NonNull ImageView ivRlAccount,
      @NonNull RelativeLayout rlAccount, @NonNull RelativeLayout rlChgPwd,
      @NonNull RelativeLayout rlModifyMail, @NonNull RelativeLayout rlModifyMail2,
      @NonNull RelativeLayout rlModifyphone, @NonNull RelativeLayout rlP,
      @NonNull RelativeLayout rlP2, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvAddr, @NonNull TextView tvAddr1, @NonNull TextView tvLat,
      @NonNull TextView tvLog, @NonNull TextView tvOk, @NonNull View vAccout, @NonNull View vMail,
      @NonNull View vModofypwd) {
    this.rootView = rootView;
    this.ivModifymail2 = ivModifymail2;
    this.ivPhone = ivPhone;
    this.ivRlAccount = ivRlAccount;
    this.rlAccount = rlAccount;
    this.rlChgPwd = rlChgPwd;
    this.rlModifyMail = rlModifyMail;
    this.rlModifyMail2 = rlModifyMail2;
    this.rlModifyphone = rlModifyphone;
    this.rlP = rlP;
    this.rlP2 = rlP2;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAddr = tvAddr;
    this.tvAddr1 = tvAddr1;
    this.tvLat = tvLat;
    this.tvLog = tvLog;
    this.tvOk = tvOk;
    this.vAccout = vAccout;
    this.vMail = vMail;
    this.vModofypwd = vModofypwd;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that bind received and cast.
    return rootView;
  }

  @NonNull
  public static ActivityAddrBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_width and layout_height take effect only once it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here. Attaching is done separately so that
    // the inflated layout root, not the parent, is what bind receives. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_addr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddrBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    // The labelled block lets any failed lookup jump straight past the constructor call to the
    // throw at the end, while a successful run returns from inside the block.
    missingId: {
      // Lookups run in this order, and if several views are missing only the first one here is
      // reported. For example, with tv_lat and v_mail both absent, id still holds R.id.tv_lat when
      // the break fires, and v_mail is never searched.
      id = R.id.iv_modifymail2;
      ImageView ivModifymail2 = ViewBindings.findChildViewById(rootView, id);
      if (ivModifymail2 == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_rl_account;
      ImageView ivRlAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivRlAccount == null) {
        break missingId;
      }

      id = R.id.rl_account;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_chg_pwd;
      RelativeLayout rlChgPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlChgPwd == null) {
        break missingId;
      }

      id = R.id.rl_modify_mail;
      RelativeLayout rlModifyMail = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyMail == null) {
        break missingId;
      }

      id = R.id.rl_modify_mail2;
      RelativeLayout rlModifyMail2 = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyMail2 == null) {
        break missingId;
      }

      id = R.id.rl_modifyphone;
      RelativeLayout rlModifyphone = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyphone == null) {
        break missingId;
      }

      id = R.id.rl_p;
      RelativeLayout rlP = ViewBindings.findChildViewById(rootView, id);
      if (rlP == null) {
        break missingId;
      }

      id = R.id.rl_p2;
      RelativeLayout rlP2 = ViewBindings.findChildViewById(rootView, id);
      if (rlP2 == null) {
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

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      id = R.id.tv_addr1;
      TextView tvAddr1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr1 == null) {
        break missingId;
      }

      id = R.id.tv_lat;
      TextView tvLat = ViewBindings.findChildViewById(rootView, id);
      if (tvLat == null) {
        break missingId;
      }

      id = R.id.tv_log;
      TextView tvLog = ViewBindings.findChildViewById(rootView, id);
      if (tvLog == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.v_accout;
      View vAccout = ViewBindings.findChildViewById(rootView, id);
      if (vAccout == null) {
        break missingId;
      }

      id = R.id.v_mail;
      View vMail = ViewBindings.findChildViewById(rootView, id);
      if (vMail == null) {
        break missingId;
      }

      id = R.id.v_modofypwd;
      View vModofypwd = ViewBindings.findChildViewById(rootView, id);
      if (vModofypwd == null) {
        break missingId;
      }

      // The root cast happens only after all twenty lookups succeed. A root that is not a
      // RelativeLayout therefore shows up as a ClassCastException only when every child exists.
      return new ActivityAddrBinding((RelativeLayout) rootView, ivModifymail2, ivPhone, ivRlAccount,
          rlAccount, rlChgPwd, rlModifyMail, rlModifyMail2, rlModifyphone, rlP, rlP2, tv1, tv2,
          tvAddr, tvAddr1, tvLat, tvLog, tvOk, vAccout, vMail, vModofypwd);
    }
    // getResourceName turns the numeric ID into its full resource name (package:type/entry) for
    // the message. id holds the value set just before the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
