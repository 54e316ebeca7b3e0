/*
 * Binds the activity_setting layout, whose NestedScrollView root holds a logout text view and a
 * RecyclerView. bind finds btn_logout and rv_set by id and throws with the first absent id's
 * resource name. The inflate overloads inflate without attaching before delegating to bind.
 * rootScrollView and the private rootView refer to the same root object.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final NestedScrollView rootScrollView;

  @NonNull
  public final RecyclerView rvSet;

  private ActivitySettingBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnLogout,
      @NonNull NestedScrollView rootScrollView, @NonNull RecyclerView rvSet) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.rootScrollView = rootScrollView;
    this.rvSet = rvSet;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Leaves attaching to addView so the returned view is the layout root; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // btn_logout is checked before rv_set, so it is the one named when both are absent.
      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      // rootScrollView is the root cast, not a child lookup, so it needs no null check; a root
      // that is not a NestedScrollView fails here with ClassCastException.
      NestedScrollView rootScrollView = (NestedScrollView) rootView;

      id = R.id.rv_set;
      RecyclerView rvSet = ViewBindings.findChildViewById(rootView, id);
      if (rvSet == null) {
        break missingId;
      }

      return new ActivitySettingBinding((NestedScrollView) rootView, btnLogout, rootScrollView,
          rvSet);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
