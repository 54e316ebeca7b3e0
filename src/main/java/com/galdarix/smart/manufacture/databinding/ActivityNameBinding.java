/*
 * Ties R.layout.activity_name to typed references for an EditTextField, a nested RelativeLayout,
 * two TextViews and a plain View, under a RelativeLayout root. The inflate overloads build the
 * tree and call bind, which resolves all five children by id in declaration order and throws on
 * the first one absent. A binding is returned only when every field points at a view in the tree
 * that getRoot returns.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.mainlib.widget.EditTextField;
import com.galdarix.smart.manufacture.R;

public final class ActivityNameBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditTextField etName;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final View vName;

  private ActivityNameBinding(@NonNull RelativeLayout rootView, @NonNull EditTextField etName,
      @NonNull RelativeLayout rlName, @NonNull TextView tvOk, @NonNull TextView tvTip,
      @NonNull View vName) {
    this.rootView = rootView;
    this.etName = etName;
    this.rlName = rlName;
    this.tvOk = tvOk;
    this.tvTip = tvTip;
    this.vName = vName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root matching layout params, while false defers attaching to the check
    // below.
    View root = inflater.inflate(R.layout.activity_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNameBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.et_name;
      // The lookup is generic, so the view is cast to EditTextField at this assignment; a view
      // with this id of another class throws ClassCastException.
      EditTextField etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView tvOk = ViewBindings.findChildViewById(rootView, id);
      if (tvOk == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.v_name;
      // v_name is held as a plain View, so only View methods are available on it without a cast.
      View vName = ViewBindings.findChildViewById(rootView, id);
      if (vName == null) {
        break missingId;
      }

      return new ActivityNameBinding((RelativeLayout) rootView, etName, rlName, tvOk, tvTip, vName);
    }
    // For example, if tv_ok is missing, the first two lookups succeed, id keeps tv_ok's id, and
    // the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
