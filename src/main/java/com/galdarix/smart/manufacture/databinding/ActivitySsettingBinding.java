/*
 * Turns the activity_ssetting layout into an object holding typed references to its views. inflate
 * builds the view tree and hands its root to bind, which looks up eleven child views by id and
 * stores them, with the root, in final fields. bind can also be called directly on a tree inflated
 * elsewhere. The root must be a LinearLayout and also serves as the rootLayout field. A missing
 * child ends binding with a NullPointerException that names that view's resource, so a binding
 * that is returned holds no null view.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

/**
 * View binding for the activity_ssetting layout.
 * <p>
 * The root view is available via {@link #getRoot()}.
 */
public final class ActivitySsettingBinding implements ViewBinding {
  /**
   * Root of the inflated tree that getRoot returns; bind passes this same object for rootLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final ImageView iv1;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivChgPwd;

  @NonNull
  public final ImageView ivLang;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() are the
   * same instance.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RelativeLayout rlChgPwd;

  @NonNull
  public final RelativeLayout rlLang;

  @NonNull
  public final RelativeLayout rlUpdate;

  @NonNull
  public final RelativeLayout rlVer;

  @NonNull
  public final TextView tvVer;

  @NonNull
  public final View viewV1;

  private ActivitySsettingBinding(@NonNull LinearLayout root, @NonNull TextView btnLogout,
      @NonNull ImageView iv1, @NonNull ImageView iv2, @NonNull ImageView ivChgPwd,
      @NonNull ImageView ivLang, @NonNull LinearLayout rootLayout,
      @NonNull RelativeLayout rlChgPwd, @NonNull RelativeLayout rlLang,
      @NonNull RelativeLayout rlUpdate, @NonNull RelativeLayout rlVer, @NonNull TextView tvVer,
      @NonNull View viewV1) {
    this.root = root;
    this.btnLogout = btnLogout;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivChgPwd = ivChgPwd;
    this.ivLang = ivLang;
    this.rootLayout = rootLayout;
    this.rlChgPwd = rlChgPwd;
    this.rlLang = rlLang;
    this.rlUpdate = rlUpdate;
    this.rlVer = rlVer;
    this.tvVer = tvVer;
    this.viewV1 = viewV1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySsettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root stays detached and the layout parameters on its XML root
    // element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySsettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build LayoutParams for the root, but attaching
    // stays false and is done by addView below; attachToParent true therefore needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_ssetting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySsettingBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // A return inside this labelled block is the only successful exit; each break jumps past the
    // block with id still holding the view that was not found.
    missingId: {
      id = R.id.btn_logout;
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.iv_1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv_2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_chg_pwd;
      ImageView ivChgPwd = ViewBindings.findChildViewById(rootView, id);
      if (ivChgPwd == null) {
        break missingId;
      }

      id = R.id.iv_lang;
      ImageView ivLang = ViewBindings.findChildViewById(rootView, id);
      if (ivLang == null) {
        break missingId;
      }

      // The root itself serves as rootLayout, so no lookup can fail here; a root that is not a
      // LinearLayout throws ClassCastException instead.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.rl_chg_pwd;
      RelativeLayout rlChgPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlChgPwd == null) {
        break missingId;
      }

      id = R.id.rl_lang;
      RelativeLayout rlLang = ViewBindings.findChildViewById(rootView, id);
      if (rlLang == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.rl_ver;
      RelativeLayout rlVer = ViewBindings.findChildViewById(rootView, id);
      if (rlVer == null) {
        break missingId;
      }

      id = R.id.tv_ver;
      TextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      id = R.id.v1;
      View viewV1 = ViewBindings.findChildViewById(rootView, id);
      if (viewV1 == null) {
        break missingId;
      }

      return new ActivitySsettingBinding((LinearLayout) rootView, btnLogout, iv1, iv2, ivChgPwd,
          ivLang, rootLayout, rlChgPwd, rlLang, rlUpdate, rlVer, tvVer, viewV1);
    }
    // Example: if btn_logout and iv_1 are found but iv_2 is not, the break leaves id at R.id.iv_2,
    // its full resource name goes into the message, and the later ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
