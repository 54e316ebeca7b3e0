/*
 * Gives typed access to the views of the dialog_update_info layout. A caller either uses inflate,
 * which builds the tree and hands it to bind, or calls bind on a view it already holds. bind
 * resolves seven children by id and creates an instance only when all of them exist, so every
 * public field is non-null. The fields are final, so an instance stays tied to one view tree.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class DialogUpdateInfoBinding implements ViewBinding {
  /**
   * Same object that bind received, kept with its concrete ConstraintLayout type so getRoot needs
   * no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnLink;

  @NonNull
  public final TextView btnStore;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTopBg;

  @NonNull
  public final LinearLayoutCompat layoutContent;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvVersion;

  /**
   * Private, so bind is the only way to create an instance, and it passes a found view for every
   * argument.
   */
  private DialogUpdateInfoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnLink,
      @NonNull TextView btnStore, @NonNull ImageView ivClose, @NonNull ImageView ivTopBg,
      @NonNull LinearLayoutCompat layoutContent, @NonNull TextView tvContent,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.btnLink = btnLink;
    this.btnStore = btnStore;
    this.ivClose = ivClose;
    this.ivTopBg = ivTopBg;
    this.layoutContent = layoutContent;
    this.tvContent = tvContent;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogUpdateInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root gets no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogUpdateInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned value is the layout root rather
    // than the parent. A given parent still supplies layout params. When attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_update_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogUpdateInfoBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each step stores id before searching, so a break leaves id at the failed view. For example,
    // if btn_link and btn_store exist but iv_close does not, the rest are never searched and the
    // message names iv_close.
    missingId: {
      id = R.id.btn_link;
      TextView btnLink = ViewBindings.findChildViewById(rootView, id);
      if (btnLink == null) {
        break missingId;
      }

      id = R.id.btn_store;
      TextView btnStore = ViewBindings.findChildViewById(rootView, id);
      if (btnStore == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.layout_content;
      LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The inflated root must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException.
      return new DialogUpdateInfoBinding((ConstraintLayout) rootView, btnLink, btnStore, ivClose,
          ivTopBg, layoutContent, tvContent, tvVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
