/*
 * Wraps the activity_js_webview layout in a holder of a LinearLayout root, a FrameLayout container
 * and a JsBridgeWebView. inflate builds the tree and calls bind. bind looks up the container and
 * then the web view, throws naming the first one missing, and otherwise stores both for direct
 * access.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;
import com.galdarix.smart.manufacture.js_bridge.JsBridgeWebView;

public final class ActivityJsWebviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fltContainer;

  /**
   * This field is found under the ID webView, so its name does not match its resource ID; the view
   * there must be a JsBridgeWebView.
   */
  @NonNull
  public final JsBridgeWebView bridgeWebView;

  private ActivityJsWebviewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fltContainer, @NonNull JsBridgeWebView bridgeWebView) {
    this.rootView = rootView;
    this.fltContainer = fltContainer;
    this.bridgeWebView = bridgeWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJsWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJsWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches, so the returned view is the layout root; the manual addView that
    // follows requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_js_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJsWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flt_container;
      FrameLayout fltContainer = ViewBindings.findChildViewById(rootView, id);
      if (fltContainer == null) {
        break missingId;
      }

      id = R.id.webView;
      JsBridgeWebView bridgeWebView = ViewBindings.findChildViewById(rootView, id);
      if (bridgeWebView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException.
      return new ActivityJsWebviewBinding((LinearLayout) rootView, fltContainer, bridgeWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
