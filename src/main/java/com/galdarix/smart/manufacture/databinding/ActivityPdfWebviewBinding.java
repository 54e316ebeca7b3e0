/*
 * Binds the activity_pdf_webview layout, rooted in a RelativeLayout, to typed fields: an image
 * view, a LinearLayoutCompat, a WebView and two text views, plus the root again as rootLayout. The
 * inflate overloads build the tree and hand it to bind, which finds each child by ID in order and
 * throws, naming the first one missing.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ActivityPdfWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView changeOrientationIcon;

  @NonNull
  public final LinearLayoutCompat llRead;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final TextView tvRtime;

  @NonNull
  public final TextView tvRtimeTip;

  private ActivityPdfWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView changeOrientationIcon, @NonNull LinearLayoutCompat llRead,
      @NonNull RelativeLayout rootLayout, @NonNull WebView webView, @NonNull TextView tvRtime,
      @NonNull TextView tvRtimeTip) {
    this.rootView = rootView;
    this.changeOrientationIcon = changeOrientationIcon;
    this.llRead = llRead;
    this.rootLayout = rootLayout;
    this.webView = webView;
    this.tvRtime = tvRtime;
    this.tvRtimeTip = tvRtimeTip;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that bind receives the RelativeLayout root rather than parent;
    // passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_pdf_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfWebviewBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      // The field name differs from the resource ID change_Orientation; lookups use only the ID,
      // and its mixed case must match the layout exactly.
      id = R.id.change_Orientation;
      ImageView changeOrientationIcon = ViewBindings.findChildViewById(rootView, id);
      if (changeOrientationIcon == null) {
        break missingId;
      }

      id = R.id.ll_read;
      LinearLayoutCompat llRead = ViewBindings.findChildViewById(rootView, id);
      if (llRead == null) {
        break missingId;
      }

      // rootLayout is the root itself, cast without a lookup, so it is the same object getRoot
      // returns.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      // The WebView comes from the ID mWebView; a view of another class there fails the implicit
      // cast with ClassCastException.
      id = R.id.mWebView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.tv_rtime;
      TextView tvRtime = ViewBindings.findChildViewById(rootView, id);
      if (tvRtime == null) {
        break missingId;
      }

      id = R.id.tv_rtimetip;
      TextView tvRtimeTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRtimeTip == null) {
        break missingId;
      }

      // Runs only after all five lookups have returned a view.
      return new ActivityPdfWebviewBinding((RelativeLayout) rootView, changeOrientationIcon,
          llRead, rootLayout, webView, tvRtime, tvRtimeTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
