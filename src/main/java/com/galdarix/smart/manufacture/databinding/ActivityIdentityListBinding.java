/*
 * Wraps the activity_identity_list layout, a LinearLayoutCompat root holding one required
 * RecyclerView. inflate builds the tree and passes its root to bind. bind finds the list by
 * rv_lan, throws if it is absent, and otherwise returns the holder.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ActivityIdentityListBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Only the list view is held; no adapter or layout manager is set here.
   */
  @NonNull
  public final RecyclerView rvLan;

  private ActivityIdentityListBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView rvLan) {
    this.rootView = rootView;
    this.rvLan = rvLan;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIdentityListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so that the inflater returns the layout root that bind casts.
    // Attaching, if requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_identity_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIdentityListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_lan;
      RecyclerView rvLan = ViewBindings.findChildViewById(rootView, id);
      if (rvLan == null) {
        break missingId;
      }

      return new ActivityIdentityListBinding((LinearLayoutCompat) rootView, rvLan);
    }
    // Only rv_lan can reach this point, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
