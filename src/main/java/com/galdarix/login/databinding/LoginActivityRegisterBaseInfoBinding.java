/*
 * Holds typed references to the views of the registration base-info screen so callers do not look
 * them up one by one. Both inflate overloads build the view tree from the layout resource and pass
 * it to bind. bind looks up each required child by id in a fixed order. It either builds the
 * binding or throws an exception naming the first id it could not find. Once built, every field
 * points to a view inside the tree that getRoot returns, and no reference ever changes.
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
import de.hdodenhof.circleimageview.CircleImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.login.R;

/**
 * Binding for login_activity_register_base_info. The root must be a LinearLayout holding the avatar row, the account, name, email and password inputs with their labels and tips, and tv_next_step somewhere below it.
 */
public final class LoginActivityRegisterBaseInfoBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. getRoot returns it, and every other field was
   * found among its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The password inputs come in pairs with their eye icons. The confirm field is etConfirmPassword
   * with ivConfirmPasswordEye, and the first field is etPassword with ivPasswordEye.
   */
  @NonNull
  public final EditText etConfirmPassword;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etNoSpaceInput;

  @NonNull
  public final EditText etPassword;

  @NonNull
  public final EditText etUserId;

  /**
   * Declared as CircleImageView, so the iv_avatar element in the layout must be that class.
   * Otherwise the assignment in bind fails with a ClassCastException instead of the missing-id
   * exception.
   */
  @NonNull
  public final CircleImageView ivAvatar;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivConfirmPasswordEye;

  @NonNull
  public final ImageView ivPasswordEye;

  /**
   * The row that holds the avatar. It is a separate view from ivAvatar, so a listener set here
   * reacts to taps on the whole row.
   */
  @NonNull
  public final LinearLayout layoutAvatar;

  @NonNull
  public final TextView tvAccountTip;

  @NonNull
  public final TextView tvBasicInformation;

  @NonNull
  public final TextView tvConfirmPassword;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMyAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNextStep;

  @NonNull
  public final TextView tvPassword;

  @NonNull
  public final TextView tvPasswordTip;

  @NonNull
  public final TextView tvUserId;

  /**
   * Private, so instances come only from bind, and only after every lookup has succeeded. No field
   * can be null.
   */
  private LoginActivityRegisterBaseInfoBinding(@NonNull LinearLayout rootView, @NonNull EditText etConfirmPassword, @NonNull EditText etEmail, @NonNull EditText etName, @NonNull EditText etNoSpaceInput, @NonNull EditText etPassword, @NonNull EditText etUserId, @NonNull CircleImageView ivAvatar, @NonNull ImageView ivBack, @NonNull ImageView ivConfirmPasswordEye, @NonNull ImageView ivPasswordEye, @NonNull LinearLayout layoutAvatar, @NonNull TextView tvAccountTip, @NonNull TextView tvBasicInformation, @NonNull TextView tvConfirmPassword, @NonNull TextView tvEmail, @NonNull TextView tvMyAvatar, @NonNull TextView tvName, @NonNull TextView tvNextStep, @NonNull TextView tvPassword, @NonNull TextView tvPasswordTip, @NonNull TextView tvUserId) {
    this.rootView = rootView;
    this.etConfirmPassword = etConfirmPassword;
    this.etEmail = etEmail;
    this.etName = etName;
    this.etNoSpaceInput = etNoSpaceInput;
    this.etPassword = etPassword;
    this.etUserId = etUserId;
    this.ivAvatar = ivAvatar;
    this.ivBack = ivBack;
    this.ivConfirmPasswordEye = ivConfirmPasswordEye;
    this.ivPasswordEye = ivPasswordEye;
    this.layoutAvatar = layoutAvatar;
    this.tvAccountTip = tvAccountTip;
    this.tvBasicInformation = tvBasicInformation;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvEmail = tvEmail;
    this.tvMyAvatar = tvMyAvatar;
    this.tvName = tvName;
    this.tvNextStep = tvNextStep;
    this.tvPassword = tvPassword;
    this.tvPasswordTip = tvPasswordTip;
    this.tvUserId = tvUserId;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and nothing attached. The caller places the returned root itself, for
   * example as an activity's content view.
   */
  @NonNull
  public static LoginActivityRegisterBaseInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityRegisterBaseInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets attachToRoot false, and attaching is done by hand below. Passing
    // parent still lets the inflater build layout params for the root from the parent's type.
    View root = inflater.inflate(R.layout.login_activity_register_base_info, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException. When it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so a missing view throws while the root is already in
    // parent.
    return bind(root);
  }

  @NonNull
  public static LoginActivityRegisterBaseInfoBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. Each failed lookup breaks out with id still holding the id that was not
    // found. Reaching the end of the block returns the binding instead.
    missingId: {
      id = R.id.et_confirm_password;
      // findChildViewById searches the descendants of rootView, not rootView itself. The lookups
      // run in the order written here, so if both et_email and tv_name are absent, the message
      // names et_email.
      EditText etConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPassword == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.et_no_space_input;
      EditText etNoSpaceInput = ViewBindings.findChildViewById(rootView, id);
      if (etNoSpaceInput == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.et_user_id;
      EditText etUserId = ViewBindings.findChildViewById(rootView, id);
      if (etUserId == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      CircleImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_confirm_password_eye;
      ImageView ivConfirmPasswordEye = ViewBindings.findChildViewById(rootView, id);
      if (ivConfirmPasswordEye == null) {
        break missingId;
      }

      id = R.id.iv_password_eye;
      ImageView ivPasswordEye = ViewBindings.findChildViewById(rootView, id);
      if (ivPasswordEye == null) {
        break missingId;
      }

      id = R.id.layout_avatar;
      LinearLayout layoutAvatar = ViewBindings.findChildViewById(rootView, id);
      if (layoutAvatar == null) {
        break missingId;
      }

      id = R.id.tv_account_tip;
      TextView tvAccountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountTip == null) {
        break missingId;
      }

      id = R.id.tv_basic_information;
      TextView tvBasicInformation = ViewBindings.findChildViewById(rootView, id);
      if (tvBasicInformation == null) {
        break missingId;
      }

      id = R.id.tv_confirm_password;
      TextView tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_my_avatar;
      TextView tvMyAvatar = ViewBindings.findChildViewById(rootView, id);
      if (tvMyAvatar == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_next_step;
      TextView tvNextStep = ViewBindings.findChildViewById(rootView, id);
      if (tvNextStep == null) {
        break missingId;
      }

      id = R.id.tv_password;
      TextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      id = R.id.tv_password_tip;
      TextView tvPasswordTip = ViewBindings.findChildViewById(rootView, id);
      if (tvPasswordTip == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      // The cast runs only after all 21 lookups have succeeded. A root that is not a LinearLayout
      // fails here with a ClassCastException.
      return new LoginActivityRegisterBaseInfoBinding((LinearLayout) rootView, etConfirmPassword, etEmail, etName, etNoSpaceInput, etPassword, etUserId, ivAvatar, ivBack, ivConfirmPasswordEye, ivPasswordEye, layoutAvatar, tvAccountTip, tvBasicInformation, tvConfirmPassword, tvEmail, tvMyAvatar, tvName, tvNextStep, tvPassword, tvPasswordTip, tvUserId);
    }
    // getResourceName gives the full name, such as "com.galdarix.login:id/et_email", so the
    // message says which view was absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with that name, never as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
