/*
 * Wraps the activity_google_map layout in a holder of a LinearLayout root, a TextView and a Google
 * Maps MapView. inflate builds the tree and calls bind, which requires both children and throws,
 * naming the first one that is missing.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.galdarix.smart.manufacture.R;

public final class ActivityGoogleMapBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoogle;

  /**
   * This field is found under the ID maps, not mapView. The binding only finds this view and
   * forwards no lifecycle calls to it.
   */
  @NonNull
  public final MapView mapView;

  private ActivityGoogleMapBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGoogle,
      @NonNull MapView mapView) {
    this.rootView = rootView;
    this.btnGoogle = btnGoogle;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGoogleMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGoogleMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that bind receives the layout root. When attachToParent
    // is true the root is added to parent, which must then be non-null.
    View root = inflater.inflate(R.layout.activity_google_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGoogleMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_google;
      TextView btnGoogle = ViewBindings.findChildViewById(rootView, id);
      if (btnGoogle == null) {
        break missingId;
      }

      // This lookup runs only after btn_google was found, so a layout missing both views reports
      // btn_google.
      id = R.id.maps;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      return new ActivityGoogleMapBinding((LinearLayout) rootView, btnGoogle, mapView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
