/*
 * Binds item_setting, a ConstraintLayout row with a user-name field, arrow and avatar images, a
 * nested RecyclerView and a title. inflate builds it from the layout and delegates to bind, which
 * looks up five children in a fixed order and casts the root partway through. Every field refers
 * to the one tree that getRoot returns, and a missing child stops bind with a NullPointerException
 * naming its resource.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ItemSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText userNameEditText;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final ImageView avatarImageView;

  /**
   * This is the root view itself under another name; it comes from casting the root, not from an
   * id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView childrenRecyclerView;

  @NonNull
  public final TextView titleTextView;

  private ItemSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText userNameEditText, @NonNull ImageView arrowImageView,
      @NonNull ImageView avatarImageView, @NonNull ConstraintLayout rootLayout,
      @NonNull RecyclerView childrenRecyclerView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.userNameEditText = userNameEditText;
    this.arrowImageView = arrowImageView;
    this.avatarImageView = avatarImageView;
    this.rootLayout = rootLayout;
    this.childrenRecyclerView = childrenRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the parent's layout params still apply; when
    // attachToParent is true the view is added afterwards, and a null parent then fails.
    View root = inflater.inflate(R.layout.item_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // The order is et_user_name, iv_arrow, iv_avator, rv_children, tv_title; if iv_arrow and
    // tv_title are both absent, the message names iv_arrow because it is reached first.
    missingId: {
      id = R.id.et_user_name;
      EditText userNameEditText = ViewBindings.findChildViewById(rootView, id);
      if (userNameEditText == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.iv_avator;
      ImageView avatarImageView = ViewBindings.findChildViewById(rootView, id);
      if (avatarImageView == null) {
        break missingId;
      }

      // The cast sits after three lookups, so a non-ConstraintLayout root gives ClassCastException
      // only when et_user_name, iv_arrow and iv_avator were all found; an earlier missing child is
      // reported as a NullPointerException instead.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.rv_children;
      RecyclerView childrenRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childrenRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ItemSettingBinding((ConstraintLayout) rootView, userNameEditText, arrowImageView,
          avatarImageView, rootLayout, childrenRecyclerView, titleTextView);
    }
    // id holds whichever of the five lookups failed, and this converts it to a resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
