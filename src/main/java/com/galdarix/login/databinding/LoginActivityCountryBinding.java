/*
 * Holds typed references to the views of the login_activity_country layout: a back image, a
 * RecyclerView, two text labels and a submit label under a RelativeLayout root. Both inflate forms
 * lead into bind, which resolves each child by id and throws with the resource name of the first
 * one absent. Because the root is cast rather than looked up, the layout's top-level element must
 * be a RelativeLayout.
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

public final class LoginActivityCountryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvCountry;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvSubmit;

  private LoginActivityCountryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBack,
      @NonNull RecyclerView rvCountry, @NonNull TextView tv0, @NonNull TextView tv1,
      @NonNull TextView tvSubmit) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.rvCountry = rvCountry;
    this.tv0 = tv0;
    this.tv1 = tv1;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityCountryBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent: the root is never attached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityCountryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity_country, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityCountryBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup so that, on break, it names the view that failed. For
    // example, if both tv_0 and tv_1 are absent, the message reports tv_0, since the lookups stop
    // at the first gap.
    missingId: {
      id = R.id.iv_back;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rv_country;
      RecyclerView rvCountry = ViewBindings.findChildViewById(rootView, id);
      if (rvCountry == null) {
        break missingId;
      }

      id = R.id.tv_0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded, so every public field is non-null.
      return new LoginActivityCountryBinding((RelativeLayout) rootView, ivBack, rvCountry, tv0, tv1,
          tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
