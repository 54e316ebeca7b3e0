/*
 * Binds the fragment_todo layout, a LinearLayout root holding one required RecyclerView,
 * rv_dolist, and exposes it as a final field; inflate builds the tree and delegates to bind, which
 * either returns a complete binding or throws naming the missing id.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class FragmentTodoBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final RecyclerView rvDolist;

  private FragmentTodoBinding(LinearLayout rootView, RecyclerView rvDolist) {
    this.rootView = rootView;
    this.rvDolist = rvDolist;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentTodoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching is a separate step below.
    View root = inflater.inflate(R.layout.fragment_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With a single lookup, any failure reports rv_dolist; a root that is not a LinearLayout throws
   * ClassCastException at the constructor call instead.
   */
  public static FragmentTodoBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_dolist;
      RecyclerView rvDolist = ViewBindings.findChildViewById(rootView, id);
      if (rvDolist == null) {
        break missingId;
      }

      return new FragmentTodoBinding((LinearLayout) rootView, rvDolist);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
