/*
 * Binds the item_apply_data_access_app layout, a LinearLayoutCompat root with one required image
 * and one required text view, exposed as final fields. inflate inflates the layout and delegates
 * to bind, which resolves iv_app then tv_title and either builds the binding or throws naming the
 * first id not found.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ItemApplyDataAccessAppBinding implements ViewBinding {
  private final LinearLayoutCompat rootView;

  public final ImageView ivApp;

  public final TextView tvTitle;

  private ItemApplyDataAccessAppBinding(LinearLayoutCompat rootView,
      ImageView ivApp, TextView tvTitle) {
    this.rootView = rootView;
    this.ivApp = ivApp;
    this.tvTitle = tvTitle;
  }

  @Override
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  public static ItemApplyDataAccessAppBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_apply_data_access_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Order decides the report: with both views absent the message names iv_app, with only tv_title
   * absent it names tv_title. A root of another class passes both lookups and then fails on the
   * LinearLayoutCompat cast.
   */
  public static ItemApplyDataAccessAppBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_app;
      ImageView ivApp = ViewBindings.findChildViewById(rootView, id);
      if (ivApp == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemApplyDataAccessAppBinding((LinearLayoutCompat) rootView, ivApp, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
