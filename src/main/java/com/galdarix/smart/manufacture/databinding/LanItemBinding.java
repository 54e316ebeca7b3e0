/*
 * Binds lan_item, a RelativeLayout row with a bottom divider, a selection image and a text view:
 * inflate builds it from the layout and passes the root to bind. bind looks up the divider and the
 * image, casts the root, and then looks up the text view. On success every public field points
 * into the tree that getRoot returns, and on failure a NullPointerException names the missing
 * resource.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class LanItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView selectImageView;

  /**
   * This is the same object as the root; bind assigns it by casting the root view, not by an id
   * lookup.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final TextView lanTextView;

  private LanItemBinding(@NonNull RelativeLayout rootView, @NonNull View bottomDivider,
      @NonNull ImageView selectImageView, @NonNull RelativeLayout rootLayout,
      @NonNull TextView lanTextView) {
    this.rootView = rootView;
    this.bottomDivider = bottomDivider;
    this.selectImageView = selectImageView;
    this.rootLayout = rootLayout;
    this.lanTextView = lanTextView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated against parent without attaching and added manually only on request;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // bottom_divider, iv_select and tv_lan are checked in that order, so a row missing both the
    // image and the text is reported as missing iv_select.
    missingId: {
      id = R.id.bottom_divider;
      View bottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.iv_select;
      ImageView selectImageView = ViewBindings.findChildViewById(rootView, id);
      if (selectImageView == null) {
        break missingId;
      }

      // Reached only after the first two lookups succeed; a root that is not a RelativeLayout then
      // throws ClassCastException before tv_lan is checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.tv_lan;
      TextView lanTextView = ViewBindings.findChildViewById(rootView, id);
      if (lanTextView == null) {
        break missingId;
      }

      return new LanItemBinding((RelativeLayout) rootView, bottomDivider, selectImageView,
          rootLayout, lanTextView);
    }
    // The id of the failed lookup is turned into its resource name so the message shows which
    // child is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
