/*
 * Binds the fragment_mine layout, whose LinearLayout root holds one ImageView, eight
 * RelativeLayouts, nine TextViews and six plain Views. inflate produces the tree and passes it to
 * bind. bind checks all twenty-four children in declaration order and constructs the binding only
 * when every one exists; the first absent id ends the search. The rl and v numbering skips values,
 * so there is no rl5, rl6, v3, v4 or v6.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Same LinearLayout that bind received, stored with its concrete type for getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivUserImg;

  /**
   * Each rlN field comes from the id rl_N. The v fields and ivUserImg use their ids unchanged.
   */
  @NonNull
  public final RelativeLayout rl0;

  @NonNull
  public final RelativeLayout rl1;

  @NonNull
  public final RelativeLayout rl2;

  @NonNull
  public final RelativeLayout rl3;

  @NonNull
  public final RelativeLayout rl4;

  @NonNull
  public final RelativeLayout rl7;

  @NonNull
  public final RelativeLayout rl8;

  @NonNull
  public final RelativeLayout rl9;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDepartment;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvVersion;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v5;

  @NonNull
  public final View v7;

  @NonNull
  public final View v8;

  @NonNull
  public final View v9;

  /**
   * Takes twenty-five views, the root plus twenty-four children, in the order bind finds them. It
   * is private, so bind is the only way to create an instance.
   */
  private FragmentMineBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivUserImg,
      @NonNull RelativeLayout rl0, @NonNull RelativeLayout rl1, @NonNull RelativeLayout rl2,
      @NonNull RelativeLayout rl3, @NonNull RelativeLayout rl4, @NonNull RelativeLayout rl7,
      @NonNull RelativeLayout rl8, @NonNull RelativeLayout rl9, @NonNull TextView tvCode,
      @NonNull TextView tvCountry, @NonNull TextView tvDate, @NonNull TextView tvDepartment,
      @NonNull TextView tvEmail, @NonNull TextView tvIdentity, @NonNull TextView tvName,
      @NonNull TextView tvSetting, @NonNull TextView tvVersion, @NonNull View v1, @NonNull View v2,
      @NonNull View v5, @NonNull View v7, @NonNull View v8, @NonNull View v9) {
    this.rootView = rootView;
    this.ivUserImg = ivUserImg;
    this.rl0 = rl0;
    this.rl1 = rl1;
    this.rl2 = rl2;
    this.rl3 = rl3;
    this.rl4 = rl4;
    this.rl7 = rl7;
    this.rl8 = rl8;
    this.rl9 = rl9;
    this.tvCode = tvCode;
    this.tvCountry = tvCountry;
    this.tvDate = tvDate;
    this.tvDepartment = tvDepartment;
    this.tvEmail = tvEmail;
    this.tvIdentity = tvIdentity;
    this.tvName = tvName;
    this.tvSetting = tvSetting;
    this.tvVersion = tvVersion;
    this.v1 = v1;
    this.v2 = v2;
    this.v5 = v5;
    this.v7 = v7;
    this.v8 = v8;
    this.v9 = v9;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root that bind received, whether or not inflate attached it to a parent.
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is off here so bind gets the layout root and not the parent. Attaching by hand
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each step sets id before its lookup, so a break leaves id at the failing view. For instance,
    // if tv_email is absent, the thirteen views before it were found, the ten after it are never
    // searched, and tv_email is reported.
    missingId: {
      id = R.id.ivUserImg;
      ImageView ivUserImg = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImg == null) {
        break missingId;
      }

      id = R.id.rl_0;
      RelativeLayout rl0 = ViewBindings.findChildViewById(rootView, id);
      if (rl0 == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout rl1 = ViewBindings.findChildViewById(rootView, id);
      if (rl1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout rl2 = ViewBindings.findChildViewById(rootView, id);
      if (rl2 == null) {
        break missingId;
      }

      id = R.id.rl_3;
      RelativeLayout rl3 = ViewBindings.findChildViewById(rootView, id);
      if (rl3 == null) {
        break missingId;
      }

      id = R.id.rl_4;
      RelativeLayout rl4 = ViewBindings.findChildViewById(rootView, id);
      if (rl4 == null) {
        break missingId;
      }

      id = R.id.rl_7;
      RelativeLayout rl7 = ViewBindings.findChildViewById(rootView, id);
      if (rl7 == null) {
        break missingId;
      }

      id = R.id.rl_8;
      RelativeLayout rl8 = ViewBindings.findChildViewById(rootView, id);
      if (rl8 == null) {
        break missingId;
      }

      id = R.id.rl_9;
      RelativeLayout rl9 = ViewBindings.findChildViewById(rootView, id);
      if (rl9 == null) {
        break missingId;
      }

      // The text views are searched after all the rows, so a missing rl id is reported before any
      // missing tv id.
      id = R.id.tv_code;
      TextView tvCode = ViewBindings.findChildViewById(rootView, id);
      if (tvCode == null) {
        break missingId;
      }

      id = R.id.tv_country;
      TextView tvCountry = ViewBindings.findChildViewById(rootView, id);
      if (tvCountry == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_department;
      TextView tvDepartment = ViewBindings.findChildViewById(rootView, id);
      if (tvDepartment == null) {
        break missingId;
      }

      id = R.id.tv_email;
      TextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // The six plain View children are checked last, so their absence surfaces only after every
      // image, row and text view has been found.
      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v5;
      View v5 = ViewBindings.findChildViewById(rootView, id);
      if (v5 == null) {
        break missingId;
      }

      id = R.id.v7;
      View v7 = ViewBindings.findChildViewById(rootView, id);
      if (v7 == null) {
        break missingId;
      }

      id = R.id.v8;
      View v8 = ViewBindings.findChildViewById(rootView, id);
      if (v8 == null) {
        break missingId;
      }

      id = R.id.v9;
      View v9 = ViewBindings.findChildViewById(rootView, id);
      if (v9 == null) {
        break missingId;
      }

      // Casting fails with ClassCastException unless the root is a LinearLayout. Arguments must
      // stay in constructor order, because many share a type and a swap would still compile.
      return new FragmentMineBinding((LinearLayout) rootView, ivUserImg, rl0, rl1, rl2, rl3, rl4,
          rl7, rl8, rl9, tvCode, tvCountry, tvDate, tvDepartment, tvEmail, tvIdentity, tvName,
          tvSetting, tvVersion, v1, v2, v5, v7, v8, v9);
    }
    // Converts the failing numeric id to its full package:id/entry name, so the message shows the
    // entry, such as tv_email, instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
