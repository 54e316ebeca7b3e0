/*
 * Binds the item_announcement_attachment layout, whose ConstraintLayout root holds an image, a
 * progress bar and two text views, all required. inflate inflates without attaching, attaches by
 * hand when asked, and hands the root to bind. bind checks the four ids in order and builds the
 * binding only when all are present; otherwise it throws with the name of the first missing id.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ItemAnnouncementAttachmentBinding implements ViewBinding {
  /**
   * Kept as the concrete ConstraintLayout so getRoot needs no cast.
   */
  private final ConstraintLayout rootView;

  public final ImageView ivAttachment;

  public final ProgressBar progressBar;

  public final TextView tvAttachmentName;

  public final TextView tvAttachmentTips;

  private ItemAnnouncementAttachmentBinding(ConstraintLayout rootView,
      ImageView ivAttachment, ProgressBar progressBar,
      TextView tvAttachmentName, TextView tvAttachmentTips) {
    this.rootView = rootView;
    this.ivAttachment = ivAttachment;
    this.progressBar = progressBar;
    this.tvAttachmentName = tvAttachmentName;
    this.tvAttachmentTips = tvAttachmentTips;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemAnnouncementAttachmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Uses the parent for layout params only; with attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.item_announcement_attachment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks iv_attachment, progress_bar, tv_attachment_name and tv_attachment_tips in that order;
   * if the last two are both absent, the message names tv_attachment_name only.
   */
  public static ItemAnnouncementAttachmentBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_attachment;
      ImageView ivAttachment = ViewBindings.findChildViewById(rootView, id);
      if (ivAttachment == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_attachment_name;
      TextView tvAttachmentName = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentName == null) {
        break missingId;
      }

      id = R.id.tv_attachment_tips;
      TextView tvAttachmentTips = ViewBindings.findChildViewById(rootView, id);
      if (tvAttachmentTips == null) {
        break missingId;
      }

      return new ItemAnnouncementAttachmentBinding((ConstraintLayout) rootView, ivAttachment,
          progressBar, tvAttachmentName, tvAttachmentTips);
    }
    // Resolves the id saved at the failing break into a name such as <package>:id/progress_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
