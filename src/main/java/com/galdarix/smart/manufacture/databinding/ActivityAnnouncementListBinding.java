/*
 * Binds the activity_announcement_list layout, whose root is a SmartRefreshLayout with a
 * RecyclerView, rv_announcements, beneath it. The root serves as both rootView and refreshLayout,
 * so only the list is searched by ID. inflate creates the tree, and bind checks it and wraps it in
 * the binding. If rv_announcements is absent, bind throws a NullPointerException naming it.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityAnnouncementListBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout rootView;

  /**
   * This is the same object as rootView, taken by casting the root rather than by an ID lookup.
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView rvAnnouncements;

  private ActivityAnnouncementListBinding(@NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView rvAnnouncements) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.rvAnnouncements = rvAnnouncements;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAnnouncementListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAnnouncementListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params here. Attaching is done separately so that
    // root stays the inflated layout that bind receives. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_announcement_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAnnouncementListBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be named in the exception.
    int id;
    missingId: {
      // A root of any other type throws ClassCastException here, before the list lookup runs.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      id = R.id.rv_announcements;
      RecyclerView rvAnnouncements = ViewBindings.findChildViewById(rootView, id);
      if (rvAnnouncements == null) {
        break missingId;
      }

      return new ActivityAnnouncementListBinding((SmartRefreshLayout) rootView, refreshLayout,
          rvAnnouncements);
    }
    // id can only be R.id.rv_announcements at this point, because that is the sole lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
