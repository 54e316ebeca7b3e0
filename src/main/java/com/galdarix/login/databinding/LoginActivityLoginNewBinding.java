/*
 * Binds the views of the login_activity_login_new layout, including a checkbox, a NiceSpinner and
 * EditTextField inputs, into final fields of one object. An inflate overload inflates the layout
 * and passes the root to bind, or bind is called on an existing root. bind checks each required
 * child id in a fixed order, returns a binding only when all are found, and otherwise throws a
 * NullPointerException naming the first missing id.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.baselib.widget.nicespinner.NiceSpinner;
import com.galdarix.login.R;
import com.galdarix.mainlib.widget.EditTextField;

/**
 * Created only through bind; the private constructor ensures each public field holds a view found
 * under the root.
 */
public final class LoginActivityLoginNewBinding implements ViewBinding {
  /**
   * Must be a NestedScrollView: bind casts the root to this type when building the binding.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final AppCompatCheckBox cbAgree;

  @NonNull
  public final EditTextField etPwd;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ImageView ivAppName;

  @NonNull
  public final ImageView ivSlogan;

  @NonNull
  public final LinearLayoutCompat layoutInput;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llL3;

  @NonNull
  public final NiceSpinner niceSpinner;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvFp;

  @NonNull
  public final TextView tvIs;

  @NonNull
  public final TextView tvOa;

  /**
   * The argument order must match the call at the end of bind; several parameters share the
   * TextView and LinearLayout types, so a mix-up would still compile.
   */
  private LoginActivityLoginNewBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnLogin, @NonNull AppCompatCheckBox cbAgree, @NonNull EditTextField etPwd,
      @NonNull EditText etUser, @NonNull ImageView ivAppName, @NonNull ImageView ivSlogan,
      @NonNull LinearLayoutCompat layoutInput, @NonNull LinearLayout ll2,
      @NonNull LinearLayout llAgree, @NonNull LinearLayout llL3, @NonNull NiceSpinner niceSpinner,
      @NonNull TextView tv3, @NonNull TextView tvAgree, @NonNull TextView tvFp,
      @NonNull TextView tvIs, @NonNull TextView tvOa) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.cbAgree = cbAgree;
    this.etPwd = etPwd;
    this.etUser = etUser;
    this.ivAppName = ivAppName;
    this.ivSlogan = ivSlogan;
    this.layoutInput = layoutInput;
    this.ll2 = ll2;
    this.llAgree = llAgree;
    this.llL3 = llL3;
    this.niceSpinner = niceSpinner;
    this.tv3 = tv3;
    this.tvAgree = tvAgree;
    this.tvFp = tvFp;
    this.tvIs = tvIs;
    this.tvOa = tvOa;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and attachToParent false, leaving the caller to attach the
   * returned root.
   */
  @NonNull
  public static LoginActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityLoginNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false here and done explicitly below, while the parent is still passed
    // so the root can receive layout params from it.
    View root = inflater.inflate(R.layout.login_activity_login_new, parent, false);
    // A true flag requires a non-null parent; with null, addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityLoginNewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Every null lookup breaks to the error code after this block; only the final return leaves it
    // normally.
    missingId: {
      // The id is set before each lookup so that a break reports the view that was not found.
      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.cbAgree;
      AppCompatCheckBox cbAgree = ViewBindings.findChildViewById(rootView, id);
      if (cbAgree == null) {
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

      id = R.id.nice_spinner;
      NiceSpinner niceSpinner = ViewBindings.findChildViewById(rootView, id);
      if (niceSpinner == null) {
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

      // The root is cast only here, after all lookups succeed; a root of another type then throws
      // ClassCastException instead of the missing-view error.
      return new LoginActivityLoginNewBinding((NestedScrollView) rootView, btnLogin, cbAgree,
          etPwd, etUser, ivAppName, ivSlogan, layoutInput, ll2, llAgree, llL3, niceSpinner, tv3,
          tvAgree, tvFp, tvIs, tvOa);
    }
    // Example: if the layout lacks tv_fp, lookups through tvAgree succeed, id holds R.id.tv_fp
    // when the block breaks, and the message names it in package:id/tv_fp form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
