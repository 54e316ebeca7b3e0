/*
 * Wraps the views of the layout_common_dialog resource, with a FrameLayout root, two button texts,
 * a divider, a content text and a title text. Both inflate overloads create the tree and call
 * bind, which looks up each required child by id in order. The holder is built only when all five
 * are present; otherwise the first missing id is turned into its resource name and thrown. The
 * fields are public, final and fixed at construction, so callers read the views straight from the
 * binding.
 */
package com.galdarix.mainlib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.mainlib.R;

public final class LayoutCommonDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView confirmButton;

  /**
   * Declared as View rather than a widget type, so whatever view carries the divider id is
   * accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView titleText;

  private LayoutCommonDialogBinding(@NonNull FrameLayout root, @NonNull TextView cancelButton,
      @NonNull TextView confirmButton, @NonNull View divider, @NonNull TextView contentText,
      @NonNull TextView titleText) {
    this.root = root;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.divider = divider;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCommonDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for correct layout params but not attached; attaching is
    // done only by the addView below when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_common_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCommonDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by its resource name.
    int id;
    // Checks run in the order cancel, confirm, divider, content, title; when two are missing, for
    // example divider and tv_title, only the divider id is reported because the block exits at the
    // first failure.
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // rootView is cast to FrameLayout only here, after all five lookups have succeeded.
      return new LayoutCommonDialogBinding((FrameLayout) rootView, cancelButton, confirmButton,
          divider, contentText, titleText);
    }
    // getResourceName turns the numeric id into its package:type/entry name for a readable error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
