/*
 * Exposes a private RelativeLayout field through getRoot, the only method the ViewBinding
 * interface requires.
 */
package com.galdarix.smart.manufacture.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityPdfWebviewLandBinding implements ViewBinding {
  private RelativeLayout rootView;

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
