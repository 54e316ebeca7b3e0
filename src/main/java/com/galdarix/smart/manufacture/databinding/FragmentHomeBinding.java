/*
 * Binds the fragment_home layout, whose ConstraintLayout root holds two plain views, an ImageView,
 * a FrameLayout, a SmartRefreshLayout, a RecyclerView and a TextView. inflate builds the tree and
 * forwards it to bind. bind resolves the seven children in a fixed order and either returns a
 * fully populated instance or throws, so there is never a partial result.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any view class under bg_bottom or bg_top satisfies the lookup.
   */
  @NonNull
  public final View bgBottom;

  @NonNull
  public final View bgTop;

  @NonNull
  public final ImageView ivScan;

  @NonNull
  public final FrameLayout layoutTitle;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvApps;

  @NonNull
  public final TextView tvTitle;

  private FragmentHomeBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBottom,
      @NonNull View bgTop, @NonNull ImageView ivScan, @NonNull FrameLayout layoutTitle,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvApps,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bgBottom = bgBottom;
    this.bgTop = bgTop;
    this.ivScan = ivScan;
    this.layoutTitle = layoutTitle;
    this.refreshLayout = refreshLayout;
    this.rvApps = rvApps;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root rather than the parent, while a given
    // parent still supplies layout params. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Every lookup writes its id before searching, so after a break id names the failed view. For
    // example, if rv_apps is missing, bg_bottom through refresh_layout were all found, tv_title is
    // never searched, and the exception reports rv_apps.
    missingId: {
      id = R.id.bg_bottom;
      View bgBottom = ViewBindings.findChildViewById(rootView, id);
      if (bgBottom == null) {
        break missingId;
      }

      id = R.id.bg_top;
      View bgTop = ViewBindings.findChildViewById(rootView, id);
      if (bgTop == null) {
        break missingId;
      }

      id = R.id.iv_scan;
      ImageView ivScan = ViewBindings.findChildViewById(rootView, id);
      if (ivScan == null) {
        break missingId;
      }

      id = R.id.layout_title;
      FrameLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitle == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_apps;
      RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
      if (rvApps == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentHomeBinding((ConstraintLayout) rootView, bgBottom, bgTop, ivScan,
          layoutTitle, refreshLayout, rvApps, tvTitle);
    }
    // getResourceName turns the numeric id into a readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
