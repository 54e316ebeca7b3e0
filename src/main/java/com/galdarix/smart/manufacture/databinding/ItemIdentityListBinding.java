/*
 * Binds the item_identity_list layout: inflate builds the view tree and passes its root to bind,
 * which looks up the divider and the text child by id and wraps them with the root in one holder
 * of final fields. If a required child is absent, bind throws a NullPointerException that names
 * the resource.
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

public final class ItemIdentityListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  /**
   * This is the same object as the root; bind gets it by casting the root view, not by looking up
   * an id.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView tvLan;

  private ItemIdentityListBinding(@NonNull RelativeLayout rootView,
      @NonNull View bottomDivider, @NonNull RelativeLayout rootLayout, @NonNull TextView tvLan) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.rootLayout = rootLayout;
    this.tvLan = tvLan;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIdentityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so its layout params can size the root without
    // adding it yet; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_identity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIdentityListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The ids are checked in a fixed order, so if both children are absent the message names
    // bottom_divider, because it is tried first.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      // The cast comes after the divider lookup, so a root that is not a RelativeLayout throws
      // ClassCastException only once bottom_divider has been found.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_lan;
      TextView tvLan = ViewBindings.findChildViewById(rootView, id);
      if (tvLan == null) {
        break missingId;
      }

      return new ItemIdentityListBinding((RelativeLayout) rootView, bottomDivider, rootLayout,
          tvLan);
    }
    // getResourceName turns the last id assigned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
