/*
 * Gives typed access to the country list screen, whose only required child is the RecyclerView
 * with id country_list. inflate builds the tree from the layout and hands it to bind. bind either
 * returns a binding whose root and list are both non-null or throws an exception naming the
 * missing id.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.login.R;

/**
 * Binding for login_activity_scoun. The root must be a LinearLayout holding country_list somewhere below it.
 */
public final class LoginActivityScounBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView countryList;

  /**
   * Private, so bind is the only way in, and it calls this only after the list was found.
   */
  private LoginActivityScounBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView countryList) {
    this.rootView = rootView;
    this.countryList = countryList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginActivityScounBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginActivityScounBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false. The root is added to parent by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.login_activity_scoun, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginActivityScounBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.country_list;
      // Searches only below rootView. A root that itself carries the id country_list does not
      // count.
      RecyclerView countryList = ViewBindings.findChildViewById(rootView, id);
      if (countryList == null) {
        break missingId;
      }

      // If the root is not a LinearLayout, this cast throws a ClassCastException even though the
      // list was found.
      return new LoginActivityScounBinding((LinearLayout) rootView, countryList);
    }
    // Reached only by the break above. The message then ends with the full resource name, such as
    // "com.galdarix.login:id/country_list".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
