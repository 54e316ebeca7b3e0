/*
 * Binds a given Toolbar view to typed references for its iv_right icon, tv_right text and tv_title
 * text. bind checks the three children in that order and constructs the binding only when all
 * exist; otherwise it throws a NullPointerException naming the first absent id.
 * ActivityBaseStoolbarBinding.bind calls it with the view found under layout_title.
 */
package com.galdarix.mainlib.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.mainlib.R;

public final class BarSsimpleTitleBinding implements ViewBinding {
  @NonNull
  private final Toolbar root;

  @NonNull
  public final ImageView icon;

  /**
   * Holds the same object as root, because bind passes the cast rootView for both.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  private BarSsimpleTitleBinding(@NonNull Toolbar root, @NonNull ImageView icon,
      @NonNull Toolbar toolbar, @NonNull TextView rightText, @NonNull TextView titleText) {
    this.root = root;
    this.icon = icon;
    this.toolbar = toolbar;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return root;
  }

  @NonNull
  public static BarSsimpleTitleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing view can be reported by its resource name.
    int id;
    // id always names the lookup in progress, for example R.id.tv_right when the icon exists but
    // that text view does not.
    missingId: {
      id = R.id.iv_right;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // A root of another class fails here with ClassCastException, but only after the iv_right
      // lookup has succeeded.
      Toolbar toolbar = (Toolbar) rootView;

      id = R.id.tv_right;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BarSsimpleTitleBinding((Toolbar) rootView, icon, toolbar, rightText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
