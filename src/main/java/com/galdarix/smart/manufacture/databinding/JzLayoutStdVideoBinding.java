/*
 * Exposes a RelativeLayout-rooted layout through the ViewBinding interface; getRoot returns the
 * rootView field without further work.
 */
package com.galdarix.smart.manufacture.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class JzLayoutStdVideoBinding implements ViewBinding {
  @NonNull
  private RelativeLayout rootView;

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
