/*
 * Binds the login_activity_identity layout, giving direct access to a back image, a RecyclerView,
 * a text label and a submit label under a RelativeLayout root. Callers either inflate, which
 * builds the tree and then binds it, or bind an existing tree. bind looks up the four children by
 * id in order and throws on the first one missing.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.login.R;

public final class LoginActivityIdentityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvIdent;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvSubmit;

  private LoginActivityIdentityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvIdent, @NonNull TextView tv0, @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvIdent = rvIdent;
    this.tv0 = tv0;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityIdentityBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent or attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityIdentityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the layout root. The manual addView
    // that follows then needs a non-null parent.
    View root = inflater.inflate(R.layout.login_activity_identity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityIdentityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id. With rv_ident absent, the exception names rv_ident,
    // and the tv_0 and tv_submit lookups never run.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_ident;
      RecyclerView rvIdent = ViewBindings.findChildViewById(rootView, id);
      if (rvIdent == null) {
        break missingId;
      }

      id = R.id.tv_0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The root is cast, not looked up, so it must be a RelativeLayout or a ClassCastException is
      // thrown.
      return new LoginActivityIdentityBinding((RelativeLayout) rootView, ivBack, rvIdent, tv0,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
