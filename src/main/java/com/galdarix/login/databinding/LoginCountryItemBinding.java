/*
 * Binds a list item layout rooted at a RelativeLayout, giving typed access to an ImageView and a
 * TextView. inflate creates the tree from R.layout.login_country_item and passes it to bind, which
 * checks iv_select and then tv_name and throws with the first missing id's name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.login.R;

public final class LoginCountryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  /**
   * Same object as the root view, exposed under a second name alongside getRoot.
   */
  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final TextView tvName;

  private LoginCountryItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivSelect,
      @NonNull RelativeLayout itemLayout, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.itemLayout = itemLayout;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginCountryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_country_item, parent, false);
    // attachToParent true requires a non-null parent; otherwise the parent only supplies
    // LayoutParams.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginCountryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // Taken from the root by cast rather than looked up, since findChildViewById only searches
      // below the root; a root that is not a RelativeLayout throws ClassCastException here.
      RelativeLayout itemLayout = (RelativeLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new LoginCountryItemBinding((RelativeLayout) rootView, ivSelect, itemLayout, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
