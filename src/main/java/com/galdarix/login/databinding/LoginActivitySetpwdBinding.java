/*
 * Gives typed access to the views of the set-password screen: two password inputs, their labels,
 * several rule labels and the finish button. Each inflate overload builds the tree from the layout
 * resource and calls bind. bind checks the twelve required ids in a fixed order. It either returns
 * a binding with every field set or throws a NullPointerException naming the first id that is
 * missing.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.login.R;

/**
 * Binding for login_activity_setpwd. The root must be a LinearLayout holding the password inputs, their labels, the rule labels and finish_button somewhere below it.
 */
public final class LoginActivitySetpwdBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to LinearLayout. All other fields are descendants of it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cannotBeSameLabel;

  /**
   * newPasswordInput and confirmPasswordInput are separate EditText fields. Comparing their texts
   * is left to the code that uses this binding.
   */
  @NonNull
  public final EditText confirmPasswordInput;

  @NonNull
  public final TextView confirmPasswordLabel;

  @NonNull
  public final TextView englishLabel;

  /**
   * Typed as Button, unlike the TextView labels. The finish_button element must be a Button or a
   * subclass, or the assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final Button finishButton;

  @NonNull
  public final TextView length816Label;

  @NonNull
  public final EditText newPasswordInput;

  @NonNull
  public final TextView notContainConsecutiveLabel;

  @NonNull
  public final TextView notContainUserIdLabel;

  @NonNull
  public final TextView notContainUserNameLabel;

  @NonNull
  public final TextView passwordLabel;

  @NonNull
  public final TextView passwordSpecLabel;

  /**
   * Private, so instances come only from bind, after all twelve lookups have returned non-null
   * views.
   */
  private LoginActivitySetpwdBinding(@NonNull LinearLayout rootView, @NonNull TextView cannotBeSameLabel, @NonNull EditText confirmPasswordInput, @NonNull TextView confirmPasswordLabel, @NonNull TextView englishLabel, @NonNull Button finishButton, @NonNull TextView length816Label, @NonNull EditText newPasswordInput, @NonNull TextView notContainConsecutiveLabel, @NonNull TextView notContainUserIdLabel, @NonNull TextView notContainUserNameLabel, @NonNull TextView passwordLabel, @NonNull TextView passwordSpecLabel) {
    this.rootView = rootView;
    this.cannotBeSameLabel = cannotBeSameLabel;
    this.confirmPasswordInput = confirmPasswordInput;
    this.confirmPasswordLabel = confirmPasswordLabel;
    this.englishLabel = englishLabel;
    this.finishButton = finishButton;
    this.length816Label = length816Label;
    this.newPasswordInput = newPasswordInput;
    this.notContainConsecutiveLabel = notContainConsecutiveLabel;
    this.notContainUserIdLabel = notContainUserIdLabel;
    this.notContainUserNameLabel = notContainUserNameLabel;
    this.passwordLabel = passwordLabel;
    this.passwordSpecLabel = passwordSpecLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attachment, so the layout params on the root element are not
   * resolved against any container.
   */
  @NonNull
  public static LoginActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivitySetpwdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When attachToParent is true, the root is added by hand
    // below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.login_activity_setpwd, parent, false);
    if (attachToParent) {
      // When this step runs, the root is already in parent before bind checks its children. A
      // missing view therefore throws with the tree already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivitySetpwdBinding bind(@NonNull View rootView) {
    int id;
    // Labeled block. A failed lookup breaks out with id set to the missing id, so the code after
    // the block knows which one to report.
    missingId: {
      id = R.id.cannot_be_same_label;
      // Lookups run top to bottom. If both cannot_be_same_label and finish_button are absent, only
      // cannot_be_same_label is reported, because it is checked first.
      TextView cannotBeSameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cannotBeSameLabel == null) {
        break missingId;
      }

      id = R.id.confirm_password_input;
      EditText confirmPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordInput == null) {
        break missingId;
      }

      id = R.id.confirm_password_label;
      TextView confirmPasswordLabel = ViewBindings.findChildViewById(rootView, id);
      if (confirmPasswordLabel == null) {
        break missingId;
      }

      id = R.id.english_label;
      TextView englishLabel = ViewBindings.findChildViewById(rootView, id);
      if (englishLabel == null) {
        break missingId;
      }

      id = R.id.finish_button;
      Button finishButton = ViewBindings.findChildViewById(rootView, id);
      if (finishButton == null) {
        break missingId;
      }

      id = R.id.length816_label;
      TextView length816Label = ViewBindings.findChildViewById(rootView, id);
      if (length816Label == null) {
        break missingId;
      }

      id = R.id.new_password_input;
      EditText newPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (newPasswordInput == null) {
        break missingId;
      }

      id = R.id.not_contain_consecutive_label;
      TextView notContainConsecutiveLabel = ViewBindings.findChildViewById(rootView, id);
      if (notContainConsecutiveLabel == null) {
        break missingId;
      }

      id = R.id.not_contain_user_id_label;
      TextView notContainUserIdLabel = ViewBindings.findChildViewById(rootView, id);
      if (notContainUserIdLabel == null) {
        break missingId;
      }

      id = R.id.not_contain_user_name_label;
      TextView notContainUserNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (notContainUserNameLabel == null) {
        break missingId;
      }

      id = R.id.password_label;
      TextView passwordLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordLabel == null) {
        break missingId;
      }

      id = R.id.password_spec_label;
      TextView passwordSpecLabel = ViewBindings.findChildViewById(rootView, id);
      if (passwordSpecLabel == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root must be a LinearLayout, or this cast
      // throws a ClassCastException.
      return new LoginActivitySetpwdBinding((LinearLayout) rootView, cannotBeSameLabel, confirmPasswordInput, confirmPasswordLabel, englishLabel, finishButton, length816Label, newPasswordInput, notContainConsecutiveLabel, notContainUserIdLabel, notContainUserNameLabel, passwordLabel, passwordSpecLabel);
    }
    // Turns the numeric id into its full name, such as "com.galdarix.login:id/finish_button", for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
