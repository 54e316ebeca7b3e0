/*
 * Holds direct references to the views of the login_activity_new_login layout, so callers can
 * reach them without doing their own id lookups. Both inflate methods inflate that layout and pass
 * the root to bind. bind looks up each required child id in a fixed order under that root and,
 * only if every one is found, passes them with the root to the private constructor. The first
 * missing id stops the search and raises a NullPointerException that names that resource. Every
 * reference is final, so a binding stays tied to the one view tree it was built from, and a new
 * tree needs a new binding.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.login.R;

/**
 * The root is private and reached through getRoot, while each child view is a public final field
 * that callers read directly, for example binding.etUser.getText().
 */
public final class LoginActivityNewLoginBinding implements ViewBinding {
  /**
   * Typed as NestedScrollView because bind casts the supplied root to that class. That cast runs
   * only after all child lookups succeed, so a root of another class fails there with
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnGetCode;

  @NonNull
  public final TextView btnLogin;

  @NonNull
  public final TextView btnRegister;

  @NonNull
  public final CheckBox cbAgree;

  @NonNull
  public final CheckBox cbPwd;

  @NonNull
  public final ConstraintLayout clLayout;

  @NonNull
  public final ConstraintLayout clLogin;

  @NonNull
  public final ConstraintLayout clRegister;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final EditText etRegisterCode;

  @NonNull
  public final EditText etRegisterUser;

  @NonNull
  public final EditText etUser;

  @NonNull
  public final ImageView imgEyes;

  @NonNull
  public final ImageView ivAppName;

  @NonNull
  public final ImageView ivCountry;

  /**
   * Declared as plain View, like the other line fields, so only View methods are available on it
   * without a cast.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View linePwd;

  @NonNull
  public final View lineRegisterCode;

  @NonNull
  public final View lineRegisterCountryCode;

  @NonNull
  public final View lineRegisterUserName;

  @NonNull
  public final View lineUserName;

  @NonNull
  public final LinearLayout llAgree;

  @NonNull
  public final LinearLayout llChangeLanguage;

  @NonNull
  public final LinearLayout llCountry;

  @NonNull
  public final LinearLayout llCountryCode;

  @NonNull
  public final LinearLayout llL3;

  /**
   * Typed as LinearLayoutCompat rather than LinearLayout, and filled in bind from the resource id
   * llRemeber, not from an id spelled like this field.
   */
  @NonNull
  public final LinearLayoutCompat llRemember;

  @NonNull
  public final RelativeLayout rlPwd;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvCountryCode;

  @NonNull
  public final TextView tvCountryContent;

  @NonNull
  public final TextView tvFp;

  @NonNull
  public final TextView tvLanguageName;

  @NonNull
  public final TextView tvNoAccount;

  @NonNull
  public final TextView tvRegister;

  @NonNull
  public final TextView tvRemember;

  @NonNull
  public final TextView tvSelectCountry;

  @NonNull
  public final TextView tvWelcome;

  /**
   * Private, so instances come only from bind, directly or through inflate, which has already
   * rejected any null view. The constructor itself does no checks and only stores what it is
   * given.
   */
  private LoginActivityNewLoginBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView btnGetCode, @NonNull TextView btnLogin, @NonNull TextView btnRegister,
      @NonNull CheckBox cbAgree, @NonNull CheckBox cbPwd, @NonNull ConstraintLayout clLayout,
      @NonNull ConstraintLayout clLogin, @NonNull ConstraintLayout clRegister,
      @NonNull EditText etPwd, @NonNull EditText etRegisterCode, @NonNull EditText etRegisterUser,
      @NonNull EditText etUser, @NonNull ImageView imgEyes, @NonNull ImageView ivAppName,
      @NonNull ImageView ivCountry, @NonNull View line1, @NonNull View linePwd,
      @NonNull View lineRegisterCode, @NonNull View lineRegisterCountryCode,
      @NonNull View lineRegisterUserName, @NonNull View lineUserName, @NonNull LinearLayout llAgree,
      @NonNull LinearLayout llChangeLanguage, @NonNull LinearLayout llCountry,
      @NonNull LinearLayout llCountryCode, @NonNull LinearLayout llL3,
      @NonNull LinearLayoutCompat llRemember, @NonNull RelativeLayout rlPwd,
      @NonNull TextView tvAgree, @NonNull TextView tvCountryCode, @NonNull TextView tvCountryContent,
      @NonNull TextView tvFp, @NonNull TextView tvLanguageName, @NonNull TextView tvNoAccount,
      @NonNull TextView tvRegister, @NonNull TextView tvRemember,
      @NonNull TextView tvSelectCountry, @NonNull TextView tvWelcome) {
    this.rootView = rootView;
    this.btnGetCode = btnGetCode;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.cbAgree = cbAgree;
    this.cbPwd = cbPwd;
    this.clLayout = clLayout;
    this.clLogin = clLogin;
    this.clRegister = clRegister;
    this.etPwd = etPwd;
    this.etRegisterCode = etRegisterCode;
    this.etRegisterUser = etRegisterUser;
    this.etUser = etUser;
    this.imgEyes = imgEyes;
    this.ivAppName = ivAppName;
    this.ivCountry = ivCountry;
    this.line1 = line1;
    this.linePwd = linePwd;
    this.lineRegisterCode = lineRegisterCode;
    this.lineRegisterCountryCode = lineRegisterCountryCode;
    this.lineRegisterUserName = lineRegisterUserName;
    this.lineUserName = lineUserName;
    this.llAgree = llAgree;
    this.llChangeLanguage = llChangeLanguage;
    this.llCountry = llCountry;
    this.llCountryCode = llCountryCode;
    this.llL3 = llL3;
    this.llRemember = llRemember;
    this.rlPwd = rlPwd;
    this.tvAgree = tvAgree;
    this.tvCountryCode = tvCountryCode;
    this.tvCountryContent = tvCountryContent;
    this.tvFp = tvFp;
    this.tvLanguageName = tvLanguageName;
    this.tvNoAccount = tvNoAccount;
    this.tvRegister = tvRegister;
    this.tvRemember = tvRemember;
    this.tvSelectCountry = tvSelectCountry;
    this.tvWelcome = tvWelcome;
  }

  /**
   * Returns the same root that was passed to bind, narrowed from View to NestedScrollView, so a
   * call such as setContentView(binding.getRoot()) needs no cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is left
   * unattached for the caller to place.
   */
  @NonNull
  public static LoginActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityNewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, the inflater uses it to build layout params of the parent's type for
    // the root. attachToRoot is false, so any attaching is done by the explicit addView below.
    View root = inflater.inflate(R.layout.login_activity_new_login, parent, false);
    // attachToParent set to true needs a non-null parent; with null, parent.addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a required child is missing the exception is thrown while
    // the root is already added to parent.
    return bind(root);
  }

  /**
   * Accepts any root inflated from this layout, not only one produced by inflate. rootView must be
   * a NestedScrollView that contains every id looked up below.
   */
  @NonNull
  public static LoginActivityNewLoginBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and landing on the
    // shared error path, so only a complete set of views ever reaches the constructor.
    missingId: {
      id = R.id.btn_get_code;
      // findChildViewById is generic in its return type, so the view found at this id must be a
      // TextView or the assignment throws ClassCastException; a null result means no child under
      // rootView has this id.
      TextView btnGetCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetCode == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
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

      id = R.id.cl_layout;
      ConstraintLayout clLayout = ViewBindings.findChildViewById(rootView, id);
      if (clLayout == null) {
        break missingId;
      }

      id = R.id.cl_login;
      ConstraintLayout clLogin = ViewBindings.findChildViewById(rootView, id);
      if (clLogin == null) {
        break missingId;
      }

      id = R.id.cl_register;
      ConstraintLayout clRegister = ViewBindings.findChildViewById(rootView, id);
      if (clRegister == null) {
        break missingId;
      }

      id = R.id.et_pwd;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.et_register_code;
      EditText etRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterCode == null) {
        break missingId;
      }

      id = R.id.et_register_user;
      EditText etRegisterUser = ViewBindings.findChildViewById(rootView, id);
      if (etRegisterUser == null) {
        break missingId;
      }

      id = R.id.et_user;
      EditText etUser = ViewBindings.findChildViewById(rootView, id);
      if (etUser == null) {
        break missingId;
      }

      id = R.id.img_eyes;
      ImageView imgEyes = ViewBindings.findChildViewById(rootView, id);
      if (imgEyes == null) {
        break missingId;
      }

      id = R.id.iv_app_name;
      ImageView ivAppName = ViewBindings.findChildViewById(rootView, id);
      if (ivAppName == null) {
        break missingId;
      }

      id = R.id.iv_country;
      ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.line_1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line_pwd;
      View linePwd = ViewBindings.findChildViewById(rootView, id);
      if (linePwd == null) {
        break missingId;
      }

      id = R.id.line_register_code;
      View lineRegisterCode = ViewBindings.findChildViewById(rootView, id);
      if (lineRegisterCode == null) {
        break missingId;
      }

      id = R.id.line_register_country_code;
      View lineRegisterCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (lineRegisterCountryCode == null) {
        break missingId;
      }

      id = R.id.line_register_user_name;
      View lineRegisterUserName = ViewBindings.findChildViewById(rootView, id);
      if (lineRegisterUserName == null) {
        break missingId;
      }

      id = R.id.line_user_name;
      View lineUserName = ViewBindings.findChildViewById(rootView, id);
      if (lineUserName == null) {
        break missingId;
      }

      id = R.id.llAgree;
      LinearLayout llAgree = ViewBindings.findChildViewById(rootView, id);
      if (llAgree == null) {
        break missingId;
      }

      id = R.id.ll_change_language;
      LinearLayout llChangeLanguage = ViewBindings.findChildViewById(rootView, id);
      if (llChangeLanguage == null) {
        break missingId;
      }

      id = R.id.ll_country;
      LinearLayout llCountry = ViewBindings.findChildViewById(rootView, id);
      if (llCountry == null) {
        break missingId;
      }

      id = R.id.ll_country_code;
      LinearLayout llCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (llCountryCode == null) {
        break missingId;
      }

      id = R.id.ll_l3;
      LinearLayout llL3 = ViewBindings.findChildViewById(rootView, id);
      if (llL3 == null) {
        break missingId;
      }

      // The id is spelled llRemeber while the field is llRemember. Renaming the layout id alone
      // removes R.id.llRemeber, and this line then stops compiling.
      id = R.id.llRemeber;
      LinearLayoutCompat llRemember = ViewBindings.findChildViewById(rootView, id);
      if (llRemember == null) {
        break missingId;
      }

      id = R.id.rl_pwd;
      RelativeLayout rlPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlPwd == null) {
        break missingId;
      }

      id = R.id.tvAgree;
      TextView tvAgree = ViewBindings.findChildViewById(rootView, id);
      if (tvAgree == null) {
        break missingId;
      }

      id = R.id.tv_country_code;
      TextView tvCountryCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryCode == null) {
        break missingId;
      }

      id = R.id.tv_country_content;
      TextView tvCountryContent = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryContent == null) {
        break missingId;
      }

      id = R.id.tv_fp;
      TextView tvFp = ViewBindings.findChildViewById(rootView, id);
      if (tvFp == null) {
        break missingId;
      }

      id = R.id.tv_language_name;
      TextView tvLanguageName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguageName == null) {
        break missingId;
      }

      id = R.id.tv_no_account;
      TextView tvNoAccount = ViewBindings.findChildViewById(rootView, id);
      if (tvNoAccount == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = ViewBindings.findChildViewById(rootView, id);
      if (tvRegister == null) {
        break missingId;
      }

      id = R.id.tv_remember;
      TextView tvRemember = ViewBindings.findChildViewById(rootView, id);
      if (tvRemember == null) {
        break missingId;
      }

      id = R.id.tv_select_country;
      TextView tvSelectCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectCountry == null) {
        break missingId;
      }

      id = R.id.tv_welcome;
      TextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null. The root cast here is the last
      // check, and a wrong root class gives ClassCastException instead of the missing-view
      // message.
      return new LoginActivityNewLoginBinding((NestedScrollView) rootView, btnGetCode, btnLogin,
          btnRegister, cbAgree, cbPwd, clLayout, clLogin, clRegister, etPwd, etRegisterCode,
          etRegisterUser, etUser, imgEyes, ivAppName, ivCountry, line1, linePwd, lineRegisterCode,
          lineRegisterCountryCode, lineRegisterUserName, lineUserName, llAgree, llChangeLanguage,
          llCountry, llCountryCode, llL3, llRemember, rlPwd, tvAgree, tvCountryCode,
          tvCountryContent, tvFp, tvLanguageName, tvNoAccount, tvRegister, tvRemember,
          tvSelectCountry, tvWelcome);
    }
    // getResourceName returns the package:type/entry form, such as package:id/et_pwd. If et_pwd
    // and tv_fp were both absent, only et_pwd would be named, because it is looked up first and
    // the block is left at once.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked, so neither bind nor inflate declares it; a layout lacking a
    // required id fails here at runtime, on the first bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
