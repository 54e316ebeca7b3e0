/*
 * Binds a list item layout rooted at a RelativeLayout, giving typed access to a divider view and
 * two TextView labels. inflate creates it from R.layout.login_scoun_item and passes it to bind.
 * bind looks up bottom_divider, tv_cname and tv_phoneprx in that order and throws with the first
 * missing id's name.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.login.R;

public final class LoginScounItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  /**
   * Same object as the root, exposed under a second name next to getRoot.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView tvCname;

  @NonNull
  public final TextView tvPhoneprx;

  private LoginScounItemBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull RelativeLayout itemLayout, @NonNull TextView tvCname,
      @NonNull TextView tvPhoneprx) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.itemLayout = itemLayout;
    this.tvCname = tvCname;
    this.tvPhoneprx = tvPhoneprx;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginScounItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A parent, if given, only supplies LayoutParams here; attaching needs attachToParent true and
    // a non-null parent.
    View root = inflater.inflate(R.layout.login_scoun_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginScounItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom_divider;
      // Typed as View, so any view class under bottom_divider is accepted.
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // Cast from the root instead of searched, because findChildViewById only looks below the
      // root. The id variable is left untouched here, so a later miss still reports the right id.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.tv_cname;
      TextView tvCname = ViewBindings.findChildViewById(rootView, id);
      if (tvCname == null) {
        break missingId;
      }

      id = R.id.tv_phoneprx;
      TextView tvPhoneprx = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneprx == null) {
        break missingId;
      }

      return new LoginScounItemBinding((RelativeLayout) rootView, bottomDivider, itemLayout,
          tvCname, tvPhoneprx);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
