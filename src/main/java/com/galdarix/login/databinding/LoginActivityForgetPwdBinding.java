/*
 * Holds typed references to the ten child views of the login_activity_forget_pwd layout (two
 * EditTexts, two containers and six TextViews) beneath a ConstraintLayout root. The one-argument
 * inflate delegates to the three-argument one, which inflates detached, optionally attaches to the
 * parent and calls bind. bind resolves each view by id in the order the fields are declared. It
 * either returns a fully populated binding or throws, so no partly filled instance is ever
 * created.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.login.R;

public final class LoginActivityForgetPwdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etConfirm;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final LinearLayout layoutPwd;

  @NonNull
  public final RelativeLayout layoutUserName;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSubmit;

  /**
   * tvUserName and txtUserName are separate views, bound from the distinct ids tv_user_name and
   * txt_user_name.
   */
  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView txtUserName;

  private LoginActivityForgetPwdBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etConfirm, @NonNull EditText etPwd, @NonNull LinearLayout layoutPwd,
      @NonNull RelativeLayout layoutUserName, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvInfo, @NonNull TextView tvSubmit, @NonNull TextView tvUserName,
      @NonNull TextView txtUserName) {
    this.rootView = rootView;
    this.etConfirm = etConfirm;
    this.etPwd = etPwd;
    this.layoutPwd = layoutPwd;
    this.layoutUserName = layoutUserName;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvInfo = tvInfo;
    this.tvSubmit = tvSubmit;
    this.tvUserName = tvUserName;
    this.txtUserName = txtUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is never attached and carries no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityForgetPwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root. Attaching
    // with a null parent and true would throw from addView.
    View root = inflater.inflate(R.layout.login_activity_forget_pwd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityForgetPwdBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the failed view. If et_pwd is absent,
    // et_confirm has already been found and the exception reports et_pwd.
    missingId: {
      id = R.id.et_confirm;
      EditText etConfirm = ViewBindings.findChildViewById(rootView, id);
      if (etConfirm == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.layout_pwd;
      LinearLayout layoutPwd = ViewBindings.findChildViewById(rootView, id);
      if (layoutPwd == null) {
        break missingId;
      }

      id = R.id.layout_user_name;
      RelativeLayout layoutUserName = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserName == null) {
        break missingId;
      }

      id = R.id.tv_2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.txt_user_name;
      TextView txtUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserName == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast requires the layout's top
      // element to be a ConstraintLayout.
      return new LoginActivityForgetPwdBinding((ConstraintLayout) rootView, etConfirm, etPwd,
          layoutPwd, layoutUserName, tv2, tv3, tvInfo, tvSubmit, tvUserName, txtUserName);
    }
    // getResourceName turns the int id into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
