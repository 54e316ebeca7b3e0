/*
 * Binds one selectable row of the data-access list, made of a title, a selection icon, an expand
 * icon and an included children block. inflate builds the tree from
 * R.layout.item_apply_data_access_item and hands it to bind. bind resolves the include through
 * ItemApplyDataAccessItemChildrenBinding and looks up the remaining views by id, reporting the
 * first one that is absent.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ItemApplyDataAccessItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ItemApplyDataAccessItemChildrenBinding includeChildren;

  @NonNull
  public final ImageView ivExpend;

  @NonNull
  public final ImageView ivSelectStatus;

  /**
   * This holds the same object as rootView, because bind fills both from the one cast of the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final TextView tvTitle;

  private ItemApplyDataAccessItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemApplyDataAccessItemChildrenBinding includeChildren,
      @NonNull ImageView ivExpend, @NonNull ImageView ivSelectStatus,
      @NonNull ConstraintLayout layout, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.includeChildren = includeChildren;
    this.ivExpend = ivExpend;
    this.ivSelectStatus = ivSelectStatus;
    this.layout = layout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyDataAccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_apply_data_access_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemApplyDataAccessItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookup order is include_children, iv_expend, iv_select_status, then tv_title. The root
    // cast between them does not change id, so a missing tv_title is still reported under its own
    // id.
    missingId: {
      id = R.id.include_children;
      View includeChildren = ViewBindings.findChildViewById(rootView, id);
      if (includeChildren == null) {
        break missingId;
      }
      // The children binding checks for its own rv_childern and throws directly if that view is
      // absent, so this bind can fail after include_children itself was found.
      ItemApplyDataAccessItemChildrenBinding binding_includeChildren = ItemApplyDataAccessItemChildrenBinding.bind(includeChildren);

      id = R.id.iv_expend;
      ImageView ivExpend = ViewBindings.findChildViewById(rootView, id);
      if (ivExpend == null) {
        break missingId;
      }

      id = R.id.iv_select_status;
      ImageView ivSelectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectStatus == null) {
        break missingId;
      }

      // The root is cast, not looked up, because findChildViewById searches only views below the
      // root.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ItemApplyDataAccessItemBinding((ConstraintLayout) rootView,
          binding_includeChildren, ivExpend, ivSelectStatus, layout, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
