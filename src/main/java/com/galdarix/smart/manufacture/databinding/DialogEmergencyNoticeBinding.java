/*
 * Binds the dialog_emergency_notice layout to typed fields. inflate creates the tree, and bind
 * looks up twelve views below the ConstraintLayout root, in field order, before building the
 * instance. The set includes a constraint Barrier, a CoordinatorLayout, a NestedScrollView and a
 * RecyclerView alongside text and image views. None of them is the root, so each one must be
 * found. bind can be handed a tree inflated elsewhere, and the first id it cannot find ends
 * binding with a NullPointerException carrying that id's resource name.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

/**
 * View binding for the dialog_emergency_notice layout.
 * <p>
 * The root view is available via {@link #getRoot()}.
 */
public final class DialogEmergencyNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The Barrier helper is found by id like the other views, so the layout must carry the barrier
   * id for bind to succeed.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView btnNoted;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutAttachments;

  @NonNull
  public final CoordinatorLayout layoutContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvAttachments;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvDate;

  /**
   * tvTitle and txtTitle come from the distinct ids tv_title and txt_title, and both must be
   * present.
   */
  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtTitle;

  private DialogEmergencyNoticeBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
      @NonNull TextView btnNoted, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutAttachments, @NonNull CoordinatorLayout layoutContent,
      @NonNull RecyclerView recyclerView, @NonNull NestedScrollView scrollView,
      @NonNull TextView tvAttachments, @NonNull TextView tvContent, @NonNull TextView tvDate,
      @NonNull TextView tvTitle, @NonNull TextView txtTitle) {
    this.root = root;
    this.barrier = barrier;
    this.btnNoted = btnNoted;
    this.ivLogo = ivLogo;
    this.layoutAttachments = layoutAttachments;
    this.layoutContent = layoutContent;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.tvAttachments = tvAttachments;
    this.tvContent = tvContent;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogEmergencyNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root comes back detached and its XML
    // layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEmergencyNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for LayoutParams only; when attachToParent is true, addView
    // attaches the root afterwards, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_emergency_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEmergencyNoticeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.barrier;
      // The result is cast to the declared type, so a view with this id but of another class
      // causes ClassCastException, not the missing-view message.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btn_noted;
      TextView btnNoted = ViewBindings.findChildViewById(rootView, id);
      if (btnNoted == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layout_attachments;
      LinearLayout layoutAttachments = ViewBindings.findChildViewById(rootView, id);
      if (layoutAttachments == null) {
        break missingId;
      }

      id = R.id.layout_content;
      CoordinatorLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The unchecked cast of the root runs only after all twelve children are found; a root that
      // is not a ConstraintLayout throws ClassCastException here.
      return new DialogEmergencyNoticeBinding((ConstraintLayout) rootView, barrier, btnNoted,
          ivLogo, layoutAttachments, layoutContent, recyclerView, scrollView, tvAttachments,
          tvContent, tvDate, tvTitle, txtTitle);
    }
    // Example: if barrier through scroll_view are found but tv_attachments is not, id holds
    // R.id.tv_attachments and the message names it; the remaining four ids are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
