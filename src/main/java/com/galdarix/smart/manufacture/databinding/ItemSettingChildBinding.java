/*
 * Binds item_setting_child, a ConstraintLayout row with description, more and title text views:
 * inflate inflates the layout and calls bind. bind casts the root first and then looks up the
 * three text views by id in a fixed order. Any missing view ends in a NullPointerException that
 * names the resource.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ItemSettingChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root view, also returned by getRoot; bind sets it by casting the root, not through
   * an id.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView descTextView;

  @NonNull
  public final TextView moreTextView;

  @NonNull
  public final TextView titleTextView;

  private ItemSettingChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull TextView descTextView,
      @NonNull TextView moreTextView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.descTextView = descTextView;
    this.moreTextView = moreTextView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSettingChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without receiving the view; it is attached only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_setting_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSettingChildBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    missingId: {
      // The cast comes before the lookups, so a wrong root type is reported as ClassCastException
      // before any missing child is.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // tv_desc, tv_more and tv_title are tried in that order; with tv_more and tv_title both
      // absent, the error names tv_more.
      id = R.id.tv_desc;
      TextView descTextView = ViewBindings.findChildViewById(rootView, id);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreTextView = ViewBindings.findChildViewById(rootView, id);
      if (moreTextView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ItemSettingChildBinding((ConstraintLayout) rootView, rootLayout, descTextView,
          moreTextView, titleTextView);
    }
    // The last id assigned before the break identifies the missing view in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
