/*
 * Binds the login_activity_forget layout, exposing a TabLayout and a ViewPager2 beneath a
 * LinearLayoutCompat root. inflate creates the tree detached, optionally adds it to the given
 * parent, then calls bind. bind finds forget_tabs before forget_vp and throws, naming whichever is
 * missing first.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galdarix.login.R;

public final class LoginActivityForgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TabLayout forgetTabs;

  @NonNull
  public final ViewPager2 forgetVp;

  private LoginActivityForgetBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TabLayout forgetTabs, @NonNull ViewPager2 forgetVp) {
    this.rootView = rootView;
    this.forgetTabs = forgetTabs;
    this.forgetVp = forgetVp;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityForgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityForgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.login_activity_forget, parent, false);
    // Attaching happens after inflation with attachToParent false, so the inflater returns the
    // layout root itself, and bind receives that root rather than the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityForgetBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.forget_tabs;
      TabLayout forgetTabs = ViewBindings.findChildViewById(rootView, id);
      if (forgetTabs == null) {
        break missingId;
      }

      id = R.id.forget_vp;
      ViewPager2 forgetVp = ViewBindings.findChildViewById(rootView, id);
      if (forgetVp == null) {
        break missingId;
      }

      // Both children were found. The root is cast to LinearLayoutCompat, which throws
      // ClassCastException if the layout's top element is another type.
      return new LoginActivityForgetBinding((LinearLayoutCompat) rootView, forgetTabs, forgetVp);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
