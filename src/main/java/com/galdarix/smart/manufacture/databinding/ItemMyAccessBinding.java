/*
 * Binds item_my_access, a LinearLayoutCompat row that holds a nested RecyclerView and a title:
 * inflate builds it from the layout and bind looks up both children by id. The children are looked
 * up before the root is cast, so a missing id is reported before a wrong root type would be. On
 * success every field refers to a view inside the one tree that getRoot returns.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ItemMyAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView childrenRecyclerView;

  @NonNull
  public final TextView titleTextView;

  private ItemMyAccessBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView childrenRecyclerView, @NonNull TextView titleTextView) {
    this.rootView = rootView;
    this.childrenRecyclerView = childrenRecyclerView;
    this.titleTextView = titleTextView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; when attachToParent is true it is added
    // afterwards, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyAccessBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // rv_childern is checked before tv_title, so if both are missing the exception names
    // rv_childern.
    missingId: {
      id = R.id.rv_childern;
      RecyclerView childrenRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (childrenRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat, so a root of any other type throws
      // ClassCastException even after both lookups succeed.
      return new ItemMyAccessBinding((LinearLayoutCompat) rootView, childrenRecyclerView,
          titleTextView);
    }
    // id still holds the lookup that failed, and this turns it into a readable resource name for
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
