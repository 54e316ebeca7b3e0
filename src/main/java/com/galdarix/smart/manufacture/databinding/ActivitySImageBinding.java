/*
 * Binds the activity_s_image layout, giving callers its head image view, a text view and the root
 * LinearLayout. inflate hands off to bind, which looks up iv_head and tv_chghead and throws with
 * the first absent id's resource name. The root is exposed twice, privately as rootView and
 * publicly as rootLayout, and both hold the same object.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ActivitySImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView tvChgHead;

  private ActivitySImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivHead,
      @NonNull LinearLayout rootLayout, @NonNull TextView tvChgHead) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.rootLayout = rootLayout;
    this.tvChgHead = tvChgHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so bind gets the layout root; with attachToParent true, parent must be
    // non-null for addView.
    View root = inflater.inflate(R.layout.activity_s_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySImageBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      id = R.id.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a lookup, so it has no id check; the cast still
      // requires the layout root to be a LinearLayout.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.tv_chghead;
      TextView tvChgHead = ViewBindings.findChildViewById(rootView, id);
      if (tvChgHead == null) {
        break missingId;
      }

      return new ActivitySImageBinding((LinearLayout) rootView, ivHead, rootLayout, tvChgHead);
    }
    // Resolves the numeric id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
