/*
 * Binds item_my_access_label, a LinearLayoutCompat holding a top divider and a title: inflate
 * inflates it and calls bind, which looks up both by id and builds the holder. A missing child
 * leads to a NullPointerException that names its resource, and a root of the wrong type leads to a
 * ClassCastException.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ItemMyAccessLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView titleTextView;

  private ItemMyAccessLabelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull View topDivider, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.topDivider = topDivider;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAccessLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params; addView then attaches
    // the view only on request, so a null parent must come with false.
    View root = inflater.inflate(R.layout.item_my_access_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAccessLabelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // top_divider is looked up before tv_title, so it is the one named when both are absent.
    missingId: {
      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      return new ItemMyAccessLabelBinding((LinearLayoutCompat) rootView, topDivider, titleTextView);
    }
    // The name is resolved from the id of the lookup that failed, for example the tv_title
    // resource when only the title is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
