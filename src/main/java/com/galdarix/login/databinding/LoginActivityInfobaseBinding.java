/*
 * Binds the views of the login_activity_infobase layout into one object of typed, final
 * references, so screen code reads fields instead of repeating id lookups. Callers either use an
 * inflate overload, which inflates the layout and passes its root to bind, or call bind on a root
 * that is already inflated. bind looks up each required child by id in a fixed order and builds
 * the binding only after every lookup succeeds. The first lookup that returns null stops the
 * process with a NullPointerException naming that id.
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
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.login.R;
import com.galdarix.mainlib.widget.EditTextField;

/**
 * Instances come only from bind, because the constructor is private, so every field is a non-null
 * view that was found under the same root.
 */
public final class LoginActivityInfobaseBinding implements ViewBinding {
  /**
   * Backs getRoot and is the same object that bind casts into the scrollView field.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final EditTextField etConfirm;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etId;

  @NonNull
  public final EditText etIdVi;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditTextField etPwd;

  @NonNull
  public final ImageView ivArr;

  @NonNull
  public final ImageView ivAvator;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RelativeLayout layoutAvator;

  @NonNull
  public final LinearLayout layoutForm;

  @NonNull
  public final RelativeLayout layoutLogId;

  @NonNull
  public final RelativeLayout layoutLogIdVi;

  @NonNull
  public final LinearLayout layoutTop;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl4;

  /**
   * Holds the root view itself rather than a separately looked-up child, so it is identical to
   * getRoot().
   */
  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvInfo2;

  @NonNull
  public final TextView tvLogId;

  @NonNull
  public final TextView tvLogIdTip;

  @NonNull
  public final TextView tvLogIdVi;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOldp;

  @NonNull
  public final TextView tvSubmit;

  /**
   * Stores the views exactly as bind found them; the argument order must match the call in bind,
   * since several parameters share a type and a swap would still compile.
   */
  private LoginActivityInfobaseBinding(@NonNull NestedScrollView rootView,
      @NonNull EditTextField etConfirm, @NonNull EditText etEmail, @NonNull EditText etId,
      @NonNull EditText etIdVi, @NonNull EditText etName, @NonNull EditTextField etPwd,
      @NonNull ImageView ivArr, @NonNull ImageView ivAvator, @NonNull ImageView ivBack,
      @NonNull RelativeLayout layoutAvator, @NonNull LinearLayout layoutForm, @NonNull RelativeLayout layoutLogId,
      @NonNull RelativeLayout layoutLogIdVi, @NonNull LinearLayout layoutTop,
      @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl4, @NonNull NestedScrollView scrollView,
      @NonNull TextView tv3, @NonNull TextView tvEmail, @NonNull TextView tvInfo,
      @NonNull TextView tvInfo2, @NonNull TextView tvLogId, @NonNull TextView tvLogIdTip, @NonNull TextView tvLogIdVi,
      @NonNull TextView tvName, @NonNull TextView tvOldp, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.etConfirm = etConfirm;
    this.etEmail = etEmail;
    this.etId = etId;
    this.etIdVi = etIdVi;
    this.etName = etName;
    this.etPwd = etPwd;
    this.ivArr = ivArr;
    this.ivAvator = ivAvator;
    this.ivBack = ivBack;
    this.layoutAvator = layoutAvator;
    this.layoutForm = layoutForm;
    this.layoutLogId = layoutLogId;
    this.layoutLogIdVi = layoutLogIdVi;
    this.layoutTop = layoutTop;
    this.rl1 = rl1;
    this.rl4 = rl4;
    this.scrollView = scrollView;
    this.tv3 = tv3;
    this.tvEmail = tvEmail;
    this.tvInfo = tvInfo;
    this.tvInfo2 = tvInfo2;
    this.tvLogId = tvLogId;
    this.tvLogIdTip = tvLogIdTip;
    this.tvLogIdVi = tvLogIdVi;
    this.tvName = tvName;
    this.tvOldp = tvOldp;
    this.tvSubmit = tvSubmit;
  }

  /**
   * Callers typically pass this view to setContentView or return it from onCreateView.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so the root gets no
   * layout params from a parent.
   */
  @NonNull
  public static LoginActivityInfobaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Returns a binding whose root is attached to parent only when attachToParent is true; a true
   * flag with a null parent fails at addView.
   */
  @NonNull
  public static LoginActivityInfobaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params for the root, but attaching is
    // always left to the step below so both paths share one code path.
    View root = inflater.inflate(R.layout.login_activity_infobase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityInfobaseBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Labeled block: every failed lookup breaks out to the error code after it, and the only
    // normal exit is the return at the end.
    missingId: {
      // The id is assigned before each lookup, so at any break it still holds the id that failed.
      id = R.id.et_confirm;
      EditTextField etConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_id;
      EditText etId = ViewBindings.findChildViewById(rootView, id);
      if (etId == null) {
        break missingId;
      }

      id = R.id.et_id_vi;
      EditText etIdVi = ViewBindings.findChildViewById(rootView, id);
      if (etIdVi == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditTextField etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.iv_arr;
      ImageView ivArr = ViewBindings.findChildViewById(rootView, id);
      if (ivArr == null) {
        break missingId;
      }

      id = R.id.iv_avator;
      ImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvator == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layout_avator;
      RelativeLayout layoutAvator = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvator == null) {
        break missingId;
      }

      id = R.id.layout_form;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.layout_log_id;
      RelativeLayout layoutLogId = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogId == null) {
        break missingId;
      }

      id = R.id.layout_log_id_vi;
      RelativeLayout layoutLogIdVi = ViewBindings.findChildViewById(rootView, id);
      if (layoutLogIdVi == null) {
        break missingId;
      }

      id = R.id.layout_top;
      LinearLayout layoutTop = ViewBindings.findChildViewById(rootView, id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so a root that is not a NestedScrollView throws
      // ClassCastException here, before the text views are checked.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_info2;
      TextView tvInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo2 == null) {
        break missingId;
      }

      id = R.id.tv_log_id;
      TextView tvLogId = ViewBindings.findChildViewById(rootView, id);
      if (tvLogId == null) {
        break missingId;
      }

      id = R.id.tv_log_id_tip;
      TextView tvLogIdTip = ViewBindings.findChildViewById(rootView, id);
      if (tvLogIdTip == null) {
        break missingId;
      }

      id = R.id.tv_log_id_vi;
      TextView tvLogIdVi = ViewBindings.findChildViewById(rootView, id);
      if (tvLogIdVi == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_oldp;
      TextView tvOldp = ViewBindings.findChildViewById(rootView, id);
      if (tvOldp == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all lookups above are non-null, so no partially filled binding can be
      // created.
      return new LoginActivityInfobaseBinding((NestedScrollView) rootView, etConfirm, etEmail, etId,
          etIdVi, etName, etPwd, ivArr, ivAvator, ivBack, layoutAvator, layoutForm, layoutLogId, layoutLogIdVi,
          layoutTop, rl1, rl4, scrollView, tv3, tvEmail, tvInfo, tvInfo2, tvLogId, tvLogIdTip, tvLogIdVi,
          tvName, tvOldp, tvSubmit);
    }
    // getResourceName yields the package-qualified name; for example, if tv_email is absent from
    // the layout, every lookup through tv_3 succeeds, id is R.id.tv_email at the break, and the
    // message ends in a name of the form package:id/tv_email.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
