/*
 * Binds the dialog_non_notice layout with the same twelve child ids and view types as the
 * dialog_emergency_notice binding; only the inflated resource differs. inflate builds the tree and
 * passes its ConstraintLayout root to bind, which searches below the root for each id in field
 * order and stores the results in final fields. A tree inflated elsewhere can go straight to bind.
 * When an id is not found, binding stops at once with a NullPointerException naming that resource,
 * so a returned binding holds no null view.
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
 * View binding for the dialog_non_notice layout.
 * <p>
 * The root view is available via {@link #getRoot()}.
 */
public final class DialogNonNoticeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * The constraint Barrier is a required field like the visible views; a layout lacking the
   * barrier id cannot be bound.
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

  /**
   * The RecyclerView is only located here; nothing in this class sets its adapter or layout
   * manager.
   */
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

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView txtTitle;

  private DialogNonNoticeBinding(@NonNull ConstraintLayout root, @NonNull Barrier barrier,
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
  public static DialogNonNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a null parent without attaching; the root comes back detached, without
    // LayoutParams derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNonNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies LayoutParams; addView then
    // attaches when asked, and a null parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.dialog_non_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNonNoticeBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // Leaving this block by break means a lookup failed; the return at its end is the only
    // successful exit.
    missingId: {
      id = R.id.barrier;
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
      // The generic lookup casts to RecyclerView on assignment, so a view of another type under
      // recycler_view throws ClassCastException instead of reaching the missing-id branch.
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

      // The root is not cast until here; a root that is not a ConstraintLayout fails with
      // ClassCastException after every child lookup succeeds.
      return new DialogNonNoticeBinding((ConstraintLayout) rootView, barrier, btnNoted, ivLogo,
          layoutAttachments, layoutContent, recyclerView, scrollView, tvAttachments, tvContent,
          tvDate, tvTitle, txtTitle);
    }
    // Example: with barrier, btn_noted and iv_logo found but layout_attachments missing, id is
    // R.id.layout_attachments and the message names it; the last eight ids are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
