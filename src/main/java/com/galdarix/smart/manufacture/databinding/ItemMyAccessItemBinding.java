/*
 * Binds item_my_access_item, a LinearLayoutCompat row with branch and start-time text views:
 * inflate inflates the layout and delegates to bind, which finds both views by id in a fixed
 * order. The root is cast only after both lookups succeed. A failed lookup ends in a
 * NullPointerException that carries the id's resource name.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ItemMyAccessItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView branchTextView;

  @NonNull
  public final TextView startTimeTextView;

  private ItemMyAccessItemBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView branchTextView, @NonNull TextView startTimeTextView) {
    this.rootView = rootView;
    this.branchTextView = branchTextView;
    this.startTimeTextView = startTimeTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAccessItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent without attaching, then added by hand if requested; a
    // null parent is only allowed when attachToParent is false.
    View root = inflater.inflate(R.layout.item_my_access_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAccessItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // tv_branch is tried first, so a layout that lacks both text views reports tv_branch.
    missingId: {
      id = R.id.tv_branch;
      TextView branchTextView = ViewBindings.findChildViewById(rootView, id);
      if (branchTextView == null) {
        break missingId;
      }

      id = R.id.tv_start_time;
      TextView startTimeTextView = ViewBindings.findChildViewById(rootView, id);
      if (startTimeTextView == null) {
        break missingId;
      }

      // The cast requires a LinearLayoutCompat root; any other root type throws ClassCastException
      // here.
      return new ItemMyAccessItemBinding((LinearLayoutCompat) rootView, branchTextView,
          startTimeTextView);
    }
    // The id variable was last set to the failing lookup, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
