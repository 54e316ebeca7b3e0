/*
 * Wraps a login layout rooted at a NestedScrollView and gives typed references to its twenty-six
 * child views. inflate builds the view tree from R.layout.login_activity_slogin_new, optionally
 * adds it to a parent, then passes it to bind. bind looks up each child by id in a fixed order and
 * throws on the first miss, naming that id's resource, so a binding object exists only when every
 * view was found. After that, the public final fields and getRoot give direct access with no
 * further lookups.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.baselib.widget.nicespinner.NiceSpinner;
import com.galdarix.login.R;
import com.galdarix.mainlib.widget.EditTextField;

public final class LoginActivitySloginNewBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CheckBox cbPwd;

  @NonNull
  public final EditText etPhone;

  /**
   * Typed as EditTextField rather than EditText, so bind accepts only a view of that class under
   * et_pwd; a plain EditText there fails the cast.
   */
  @NonNull
  public final EditTextField etPwd;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final FrameLayout fl1;

  @NonNull
  public final ImageView ivAppName;

  @NonNull
  public final ImageView ivSlogan;

  @NonNull
  public final LinearLayoutCompat layoutInput;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llAccount;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llL3;

  @NonNull
  public final LinearLayoutCompat llPhone;

  @NonNull
  public final LinearLayoutCompat llRemeber;

  @NonNull
  public final NiceSpinner niceSpinner;

  @NonNull
  public final RelativeLayout rlChgLogin;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvChg;

  @NonNull
  public final TextView tvCn;

  @NonNull
  public final TextView tvFp;

  @NonNull
  public final TextView tvIs;

  @NonNull
  public final TextView tvOa;

  @NonNull
  public final TextView tvUser;

  /**
   * Private, so bind is the only way to create an instance. By the time it runs, each argument has
   * passed a null check, which is what backs the NonNull annotations on the fields.
   */
  private LoginActivitySloginNewBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnLogin, @NonNull CheckBox cbAgree, @NonNull CheckBox cbPwd,
      @NonNull EditText etPhone, @NonNull EditTextField etPwd, @NonNull EditText etUser,
      @NonNull FrameLayout fl1, @NonNull ImageView ivAppName, @NonNull ImageView ivSlogan,
      @NonNull LinearLayoutCompat layoutInput, @NonNull LinearLayout ll2,
      @NonNull LinearLayout llAccount, @NonNull LinearLayout llAgree, @NonNull LinearLayout llL3,
      @NonNull LinearLayoutCompat llPhone, @NonNull LinearLayoutCompat llRemeber,
      @NonNull NiceSpinner niceSpinner, @NonNull RelativeLayout rlChgLogin, @NonNull TextView tv3,
      @NonNull TextView tvAgree, @NonNull TextView tvChg, @NonNull TextView tvCn,
      @NonNull TextView tvFp, @NonNull TextView tvIs, @NonNull TextView tvOa,
      @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAgree = cbAgree;
    this.cbPwd = cbPwd;
    this.etPhone = etPhone;
    this.etPwd = etPwd;
    this.etUser = etUser;
    this.fl1 = fl1;
    this.ivAppName = ivAppName;
    this.ivSlogan = ivSlogan;
    this.layoutInput = layoutInput;
    this.ll2 = ll2;
    this.llAccount = llAccount;
    this.llAgree = llAgree;
    this.llL3 = llL3;
    this.llPhone = llPhone;
    this.llRemeber = llRemeber;
    this.niceSpinner = niceSpinner;
    this.rlChgLogin = rlChgLogin;
    this.tv3 = tv3;
    this.tvAgree = tvAgree;
    this.tvChg = tvChg;
    this.tvCn = tvCn;
    this.tvFp = tvFp;
    this.tvIs = tvIs;
    this.tvOa = tvOa;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivitySloginNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have nothing to build LayoutParams from and
    // LayoutInflater drops them; use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivitySloginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build LayoutParams from the parent
    // without adding the view, so the addView below is the only place attachment happens.
    View root = inflater.inflate(R.layout.login_activity_slogin_new, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the view is added after
      // parent's existing children.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivitySloginNewBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so when a break leaves the block it holds the id of the view
    // that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the throw below; reaching
    // the return inside means all twenty-six views were found.
    missingId: {
      // Lookups run in this order and stop at the first miss, so if both et_phone and tv_user are
      // absent, the error names et_phone only.
      id = R.id.btn_login;
      // findChildViewById searches below the root, and the result is cast to the declared type at
      // the assignment. A view of the wrong class under this id therefore throws
      // ClassCastException rather than reaching the null check.
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      CheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
        break missingId;
      }

      id = R.id.cbPwd;
      CheckBox cbPwd = ViewBindings.findChildViewById(rootView, id);
      if (cbPwd == null) {
        break missingId;
      }

      id = R.id.et_phone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditTextField etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.fl_1;
      FrameLayout fl1 = ViewBindings.findChildViewById(rootView, id);
      if (fl1 == null) {
        break missingId;
      }

      id = R.id.iv_app_name;
      ImageView ivAppName = ViewBindings.findChildViewById(rootView, id);
      if (ivAppName == null) {
        break missingId;
      }

      id = R.id.iv_slogan;
      ImageView ivSlogan = ViewBindings.findChildViewById(rootView, id);
      if (ivSlogan == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayoutCompat layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.ll_2;
      LinearLayout ll2 = ViewBindings.findChildViewById(rootView, id);
      if (ll2 == null) {
        break missingId;
      }

      id = R.id.ll_account;
      LinearLayout llAccount = ViewBindings.findChildViewById(rootView, id);
      if (llAccount == null) {
        break missingId;
      }

      id = R.id.llAgree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_l3;
      LinearLayout llL3 = ViewBindings.findChildViewById(rootView, id);
      if (llL3 == null) {
        break missingId;
      }

      id = R.id.ll_phone;
      LinearLayoutCompat llPhone = ViewBindings.findChildViewById(rootView, id);
      if (llPhone == null) {
        break missingId;
      }

      id = R.id.llRemeber;
      LinearLayoutCompat llRemeber = ViewBindings.findChildViewById(rootView, id);
      if (llRemeber == null) {
        break missingId;
      }

      id = R.id.nice_spinner;
      NiceSpinner niceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (niceSpinner == null) {
        break missingId;
      }

      id = R.id.rl_chg_login;
      RelativeLayout rlChgLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlChgLogin == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_chg;
      TextView tvChg = ViewBindings.findChildViewById(rootView, id);
      if (tvChg == null) {
        break missingId;
      }

      id = R.id.tv_cn;
      TextView tvCn = ViewBindings.findChildViewById(rootView, id);
      if (tvCn == null) {
        break missingId;
      }

      id = R.id.tv_fp;
      TextView tvFp = ViewBindings.findChildViewById(rootView, id);
      if (tvFp == null) {
        break missingId;
      }

      id = R.id.tv_is;
      TextView tvIs = ViewBindings.findChildViewById(rootView, id);
      if (tvIs == null) {
        break missingId;
      }

      id = R.id.tv_oa;
      TextView tvOa = ViewBindings.findChildViewById(rootView, id);
      if (tvOa == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a NestedScrollView; any other root type
      // throws ClassCastException here, after all child lookups succeeded.
      return new LoginActivitySloginNewBinding((NestedScrollView) rootView, btnLogin, cbAgree,
          cbPwd, etPhone, etPwd, etUser, fl1, ivAppName, ivSlogan, layoutInput, ll2, llAccount,
          llAgree, llL3, llPhone, llRemeber, niceSpinner, rlChgLogin, tv3, tvAgree, tvChg, tvCn,
          tvFp, tvIs, tvOa, tvUser);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable name such
    // as com.galdarix.login:id/btn_login for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so callers are not forced to handle a layout that lacks a required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
