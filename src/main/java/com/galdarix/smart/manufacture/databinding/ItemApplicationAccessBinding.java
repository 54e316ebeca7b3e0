/*
 * Binds the item_application_access layout: a ConstraintLayout root, reachable also as container,
 * holding a divider view, an arrow image and three text views. inflate builds the tree and
 * delegates to bind, which checks the five child ids in order, takes the root itself as container,
 * and returns a binding only when every child was found.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ItemApplicationAccessBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final View bottomDivider;

  public final ImageView ivArrow;

  /**
   * Refers to the root, not a child; it is the same view getRoot returns.
   */
  public final ConstraintLayout container;

  public final TextView tvCam;

  public final TextView tvCamtip;

  public final TextView tvDcam;

  private ItemApplicationAccessBinding(ConstraintLayout rootView,
      View bottomDivider, ImageView ivArrow, ConstraintLayout container,
      TextView tvCam, TextView tvCamtip, TextView tvDcam) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.ivArrow = ivArrow;
    this.container = container;
    this.tvCam = tvCam;
    this.tvCamtip = tvCamtip;
    this.tvDcam = tvDcam;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemApplicationAccessBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_application_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemApplicationAccessBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // If bottom_divider is absent, the check stops here and no later id is tried, even when the
      // others are missing too.
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      // Taken by casting rootView instead of a lookup, so container is never null and never the
      // reported missing id; a root that is not a ConstraintLayout fails here with
      // ClassCastException, before tv_cam is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_cam;
      TextView tvCam = ViewBindings.findChildViewById(rootView, id);
      if (tvCam == null) {
        break missingId;
      }

      id = R.id.tv_camtip;
      TextView tvCamtip = ViewBindings.findChildViewById(rootView, id);
      if (tvCamtip == null) {
        break missingId;
      }

      id = R.id.tv_dcam;
      TextView tvDcam = ViewBindings.findChildViewById(rootView, id);
      if (tvDcam == null) {
        break missingId;
      }

      return new ItemApplicationAccessBinding((ConstraintLayout) rootView, bottomDivider, ivArrow,
          container, tvCam, tvCamtip, tvDcam);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
