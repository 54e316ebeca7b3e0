/*
 * Binds the home announcement row: a Banner from com.youth.banner and an ImageView inside a
 * ConstraintLayout root. inflate builds it from R.layout.item_home_announcement and calls bind.
 * bind checks announcement, then iv_list, and throws a NullPointerException naming the first one
 * missing. Otherwise it returns a binding whose final fields point straight at those views.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;
import com.youth.banner.Banner;

public final class ItemHomeAnnouncementBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner announcement;

  @NonNull
  public final ImageView ivList;

  private ItemHomeAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner announcement, @NonNull ImageView ivList) {
    this.rootView = rootView;
    this.announcement = announcement;
    this.ivList = ivList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeAnnouncementBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.announcement;
      // findChildViewById is generic, so the found view is used as a Banner with no explicit cast.
      // A view of another type under this id would fail with ClassCastException at this
      // assignment.
      Banner announcement = ViewBindings.findChildViewById(rootView, id);
      if (announcement == null) {
        break missingId;
      }

      id = R.id.iv_list;
      ImageView ivList = ViewBindings.findChildViewById(rootView, id);
      if (ivList == null) {
        break missingId;
      }

      // This is reached only when both lookups succeeded. If announcement was found but iv_list
      // was not, control goes to the throw with id equal to R.id.iv_list.
      return new ItemHomeAnnouncementBinding((ConstraintLayout) rootView, announcement, ivList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
