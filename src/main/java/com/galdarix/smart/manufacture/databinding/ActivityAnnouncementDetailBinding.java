/*
 * Binds the activity_announcement_detail layout, whose CoordinatorLayout root doubles as the
 * coordinatorLayout field. The root has seven children: a LinearLayout, a RecyclerView, a
 * NestedScrollView and four text views. inflate creates the tree and hands its root to bind. bind
 * casts the root first, then looks up the children in a fixed order and gives up at the first one
 * that is missing. Callers get either a complete binding or a NullPointerException naming the
 * missing ID.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ActivityAnnouncementDetailBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * This is the same object as rootView; bind fills both fields from the one cast of the root.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final LinearLayout layoutAttachments;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView srcollContent;

  @NonNull
  public final TextView tvAttachments;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so only bind can build an instance, and only after it has found every child.
   */
  private ActivityAnnouncementDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull LinearLayout layoutAttachments,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView srcollContent,
      @NonNull TextView tvAttachments, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.layoutAttachments = layoutAttachments;
    this.recyclerView = recyclerView;
    this.srcollContent = srcollContent;
    this.tvAttachments = tvAttachments;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout root itself, which bind needs.
    // Attaching is done afterwards with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_announcement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so the first missing view can be named in the exception.
    int id;
    missingId: {
      // The root is cast before any lookup. A root that is not a CoordinatorLayout therefore fails
      // with ClassCastException even when all the children exist.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      // The order of these lookups decides which ID the exception names. If both tv_content and
      // tv_title are absent, the break fires at tv_content, and tv_title is never searched.
      id = R.id.layout_attachments;
      LinearLayout layoutAttachments = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachments == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.srcoll_content;
      NestedScrollView srcollContent = ViewBindings.findChildViewById(rootView, id);
      if (srcollContent == null) {
        break missingId;
      }

      id = R.id.tv_attachments;
      TextView tvAttachments = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachments == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityAnnouncementDetailBinding((CoordinatorLayout) rootView, coordinatorLayout,
          layoutAttachments, recyclerView, srcollContent, tvAttachments, tvContent, tvDate,
          tvTitle);
    }
    // getResourceName turns the last attempted ID into its readable package:type/entry name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
