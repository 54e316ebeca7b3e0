/*
 * Ties R.layout.activity_maps to typed references for two TextViews, sureText and tvAddr, under a
 * RelativeLayout root. The inflate overloads create the tree and pass it to bind, which resolves
 * both children by id before building the object.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ActivityMapsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView sureText;

  @NonNull
  public final TextView tvAddr;

  private ActivityMapsBinding(@NonNull RelativeLayout rootView, @NonNull TextView sureText,
      @NonNull TextView tvAddr) {
    this.rootView = rootView;
    this.sureText = sureText;
    this.tvAddr = tvAddr;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params for that parent without attaching it;
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.activity_maps, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The layout id is sure, while the field takes the name sureText.
      id = R.id.sure;
      TextView sureText = ViewBindings.findChildViewById(rootView, id);
      if (sureText == null) {
        break missingId;
      }

      id = R.id.tv_addr;
      TextView tvAddr = ViewBindings.findChildViewById(rootView, id);
      if (tvAddr == null) {
        break missingId;
      }

      // Only reached when both lookups succeeded; a root that is not a RelativeLayout throws
      // ClassCastException in this cast.
      return new ActivityMapsBinding((RelativeLayout) rootView, sureText, tvAddr);
    }
    // id still holds the failed lookup. For example, a missing tv_addr yields a message naming
    // tv_addr after sure was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
