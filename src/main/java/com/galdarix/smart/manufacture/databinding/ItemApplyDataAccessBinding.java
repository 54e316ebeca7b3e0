/*
 * Holds typed references to every view in one data-access row layout and builds them from an
 * inflated view tree. inflate creates the tree from R.layout.item_apply_data_access and passes it
 * to bind. bind looks each required child up by id in a fixed order and stops at the first one
 * that is absent. The include under layout_search_apps is not stored as a plain view. It is
 * wrapped by ItemApplyDataAccessSearchBinding.bind, so its children are reached through that
 * nested binding. Once constructed, every field is final and non-null, and the caller reads views
 * straight from the public fields.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ItemApplyDataAccessBinding implements ViewBinding {
  /**
   * The ConstraintLayout that bind receives and casts. getRoot hands back this same object, so the
   * row's root and this field are one view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearchBranch;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final Barrier labelBarrier;

  @NonNull
  public final LinearLayout layoutChildren;

  @NonNull
  public final LinearLayout layoutMore;

  /**
   * A nested binding, not a View. Its own root comes from layoutSearchApps.getRoot(), and its
   * children come from its fields.
   */
  @NonNull
  public final ItemApplyDataAccessSearchBinding layoutSearchApps;

  @NonNull
  public final RecyclerView rvChildern;

  @NonNull
  public final RecyclerView rvTopApps;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Barrier valueBarrier;

  private ItemApplyDataAccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearchBranch, @NonNull ImageView ivArrow, @NonNull Barrier labelBarrier,
      @NonNull LinearLayout layoutChildren, @NonNull LinearLayout layoutMore,
      @NonNull ItemApplyDataAccessSearchBinding layoutSearchApps,
      @NonNull RecyclerView rvChildern, @NonNull RecyclerView rvTopApps, @NonNull View topDivider,
      @NonNull TextView tvMore, @NonNull TextView tvSubtitle, @NonNull TextView tvTitle,
      @NonNull Barrier valueBarrier) {
    this.rootView = rootView;
    this.etSearchBranch = etSearchBranch;
    this.ivArrow = ivArrow;
    this.labelBarrier = labelBarrier;
    this.layoutChildren = layoutChildren;
    this.layoutMore = layoutMore;
    this.layoutSearchApps = layoutSearchApps;
    this.rvChildern = rvChildern;
    this.rvTopApps = rvTopApps;
    this.topDivider = topDivider;
    this.tvMore = tvMore;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
    this.valueBarrier = valueBarrier;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyDataAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent so the root's layout params can come from it, but attach is
    // false. The optional addView below does the attaching. With attachToParent true and a null
    // parent, that addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_apply_data_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplyDataAccessBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Every step stores its id before the lookup, so a break leaves id naming the view that
    // failed. Lookups run in declaration order, so only the first absent view is reported. For
    // example, if et_search_branch is found but iv_arrow is not, id equals R.id.iv_arrow when the
    // break jumps to the throw below.
    missingId: {
      id = R.id.et_search_branch;
      EditText etSearchBranch = ViewBindings.findChildViewById(rootView, id);
      if (etSearchBranch == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.label_barrier;
      Barrier labelBarrier = ViewBindings.findChildViewById(rootView, id);
      if (labelBarrier == null) {
        break missingId;
      }

      id = R.id.layout_children;
      LinearLayout layoutChildren = ViewBindings.findChildViewById(rootView, id);
      if (layoutChildren == null) {
        break missingId;
      }

      id = R.id.layout_more;
      LinearLayout layoutMore = ViewBindings.findChildViewById(rootView, id);
      if (layoutMore == null) {
        break missingId;
      }

      id = R.id.layout_search_apps;
      View layoutSearchApps = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearchApps == null) {
        break missingId;
      }
      // The nested bind does its own lookups and can throw its own NullPointerException, for
      // example for a missing et_search. That exception leaves this method directly, without going
      // through the label.
      ItemApplyDataAccessSearchBinding binding_layoutSearchApps = ItemApplyDataAccessSearchBinding.bind(layoutSearchApps);

      id = R.id.rv_childern;
      RecyclerView rvChildern = ViewBindings.findChildViewById(rootView, id);
      if (rvChildern == null) {
        break missingId;
      }

      id = R.id.rv_top_apps;
      RecyclerView rvTopApps = ViewBindings.findChildViewById(rootView, id);
      if (rvTopApps == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.value_barrier;
      Barrier valueBarrier = ViewBindings.findChildViewById(rootView, id);
      if (valueBarrier == null) {
        break missingId;
      }

      // This is reached only after all 13 lookups returned non-null. The cast throws
      // ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ItemApplyDataAccessBinding((ConstraintLayout) rootView, etSearchBranch, ivArrow,
          labelBarrier, layoutChildren, layoutMore, binding_layoutSearchApps, rvChildern, rvTopApps,
          topDivider, tvMore, tvSubtitle, tvTitle, valueBarrier);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, such
    // as one ending in id/iv_arrow, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
