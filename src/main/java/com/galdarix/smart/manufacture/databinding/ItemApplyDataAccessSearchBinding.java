/*
 * Wraps the search panel included in the data-access row: an EditText plus a RecyclerView under a
 * ConstraintLayout root. It is built only through bind, which ItemApplyDataAccessBinding calls on
 * its layout_search_apps view. bind checks et_search, then recycler_view, and throws naming the
 * first one that is absent.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ItemApplyDataAccessSearchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ConstraintLayout layoutChildren;

  @NonNull
  public final RecyclerView recyclerView;

  private ItemApplyDataAccessSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etSearch, @NonNull ConstraintLayout layoutChildren,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.etSearch = etSearch;
    this.layoutChildren = layoutChildren;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemApplyDataAccessSearchBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is set before each lookup, so on a break it names et_search or recycler_view, whichever
    // failed first.
    missingId: {
      id = R.id.et_search;
      EditText etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      // layoutChildren is the root itself, cast rather than searched for, so getRoot() and
      // layoutChildren return the same view.
      ConstraintLayout layoutChildren = (ConstraintLayout) rootView;

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ItemApplyDataAccessSearchBinding((ConstraintLayout) rootView, etSearch,
          layoutChildren, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
