/*
 * Ties R.layout.activity_new_camera to typed references for an AppCompatButton and an ImageView
 * under a LinearLayout root. inflate creates the tree and hands it to bind, which finds both
 * children by id and builds the object only when both are present.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ActivityNewCameraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnOpenCamera;

  @NonNull
  public final ImageView ivPicture;

  private ActivityNewCameraBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton btnOpenCamera, @NonNull ImageView ivPicture) {
    this.rootView = rootView;
    this.btnOpenCamera = btnOpenCamera;
    this.ivPicture = ivPicture;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNewCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays detached, and its layout params are not built
    // for a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; addView below does it on request and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_new_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNewCameraBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      // The button is resolved first, so if both views are missing the message names
      // btn_open_camera.
      id = R.id.btn_open_camera;
      AppCompatButton btnOpenCamera = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenCamera == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView ivPicture = ViewBindings.findChildViewById(rootView, id);
      if (ivPicture == null) {
        break missingId;
      }

      // The cast requires a LinearLayout at the top of the layout; otherwise ClassCastException is
      // thrown here.
      return new ActivityNewCameraBinding((LinearLayout) rootView, btnOpenCamera, ivPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
