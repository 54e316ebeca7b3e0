/*
 * Binds the dialog_fragment_verify_code layout, exposing its VerifyWebView alongside the
 * LinearLayout root. inflate builds the tree detached and passes it to bind, which looks up the
 * web view by id and throws at once if it is absent.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.login.R;
import com.galdarix.login.util.verify.VerifyWebView;

public final class DialogFragmentVerifyCodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final VerifyWebView verifyWebView;

  private DialogFragmentVerifyCodeBinding(@NonNull LinearLayout rootView,
      @NonNull VerifyWebView verifyWebView) {
    this.rootView = rootView;
    this.verifyWebView = verifyWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFragmentVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Only the three-argument form exists here. The root is inflated detached and attached by
    // hand, so parent cannot be null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_fragment_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFragmentVerifyCodeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.verify_webView;
      VerifyWebView verifyWebView = ViewBindings.findChildViewById(rootView, id);
      if (verifyWebView == null) {
        break missingId;
      }


      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new DialogFragmentVerifyCodeBinding((LinearLayout) rootView, verifyWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
