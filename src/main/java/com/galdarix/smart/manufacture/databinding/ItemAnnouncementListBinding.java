/*
 * Binds the item_announcement_list layout, exposing a barrier, two plain views, an image, two text
 * views and the ConstraintLayout root itself under a second name. inflate creates the tree and
 * delegates to bind, which looks up six child ids in order, reuses the root for layout, and builds
 * the binding only if none is missing; otherwise it throws naming the first absent id.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ItemAnnouncementListBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Barrier barrier;

  /**
   * Typed only as View, so any widget class carrying the divider id passes the lookup.
   */
  public final View divider;

  public final View flagStatus;

  public final ImageView ivImage;

  /**
   * The same object as rootView, so this field and getRoot return the same view.
   */
  public final ConstraintLayout layout;

  public final TextView tvExpiration;

  public final TextView tvTitle;

  private ItemAnnouncementListBinding(ConstraintLayout rootView,
      Barrier barrier, View divider, View flagStatus,
      ImageView ivImage, ConstraintLayout layout,
      TextView tvExpiration, TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divider = divider;
    this.flagStatus = flagStatus;
    this.ivImage = ivImage;
    this.layout = layout;
    this.tvExpiration = tvExpiration;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAnnouncementListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_announcement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemAnnouncementListBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Barrier is a View subclass with its own id, so it is found like any other child.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.flag_status;
      View flagStatus = ViewBindings.findChildViewById(rootView, id);
      if (flagStatus == null) {
        break missingId;
      }

      id = R.id.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      // The root is cast rather than searched, so it adds no lookup step and can never be the
      // reported missing id; a root that is not a ConstraintLayout throws ClassCastException here,
      // before tv_expiration and tv_title are checked.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_expiration;
      TextView tvExpiration = ViewBindings.findChildViewById(rootView, id);
      if (tvExpiration == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemAnnouncementListBinding((ConstraintLayout) rootView, barrier, divider,
          flagStatus, ivImage, layout, tvExpiration, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
