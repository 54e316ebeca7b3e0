/*
 * Gives typed access to the views of the `fragment_s_mine` layout. `inflate` builds the layout and
 * hands its root to `bind`. `bind` looks up every required view ID under that root in a fixed
 * order and stops at the first one that is absent, throwing with that ID's resource name. When
 * every lookup succeeds, `bind` passes all the views, with the root cast to `NestedScrollView`, to
 * the private constructor, which stores them in final fields. After that, callers read the views
 * through the public fields and `getRoot`.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one reference per required view so callers avoid repeated `findViewById` calls.
 * Implementing `ViewBinding` lets generic code obtain the layout root through `getRoot`. An
 * instance exists only after `bind` has found every listed ID, so none of its fields is null.
 */
public final class FragmentSMineBinding implements ViewBinding {
  /**
   * Kept private and exposed only through `getRoot`. It is typed `NestedScrollView` because `bind`
   * casts the root it receives to that class. A layout whose top element has another type
   * therefore fails with a `ClassCastException` in `bind`.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Each public view field is assigned exactly once, in the constructor, from a lookup in `bind`
   * that was checked for null. Callers may use these fields without null checks for as long as
   * they hold the binding.
   */
  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView arrow1;

  @NonNull
  public final ImageView arrow12;

  @NonNull
  public final ImageView arrow2;

  @NonNull
  public final ImageView arrowQq;

  @NonNull
  public final ImageView arrowQq2;

  @NonNull
  public final ImageView identityIcon;

  @NonNull
  public final ImageView reIcon;

  /**
   * Typed as the circular image view from the hdodenhof library. The layout element with ID
   * `ivUserImg` must be that class or a subclass, or the assignment in `bind` fails with a cast
   * error.
   */
  @NonNull
  public final CircleImageView userImage;

  @NonNull
  public final RelativeLayout row0;

  @NonNull
  public final RelativeLayout row1;

  @NonNull
  public final RelativeLayout row2;

  @NonNull
  public final RelativeLayout row3;

  /**
   * Unlike the other `row` fields, this one is a `ConstraintLayout`. If its element in the layout
   * is changed to another container type, this field's type must change with it, or `bind` throws
   * `ClassCastException` at the `rl_4` lookup.
   */
  @NonNull
  public final ConstraintLayout row4;

  @NonNull
  public final RelativeLayout row7;

  @NonNull
  public final RelativeLayout row8;

  @NonNull
  public final RelativeLayout row9;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final RelativeLayout countryRow;

  @NonNull
  public final RelativeLayout locationRow;

  @NonNull
  public final LinearLayout middleBar;

  @NonNull
  public final RelativeLayout registerRow;

  @NonNull
  public final RelativeLayout settingRow;

  @NonNull
  public final RelativeLayout updateRow;

  @NonNull
  public final TextView textApplyRole;

  @NonNull
  public final TextView textCountry;

  @NonNull
  public final TextView textEmployeeId;

  @NonNull
  public final TextView textHotline;

  @NonNull
  public final TextView textIdentity;

  @NonNull
  public final TextView textLocation;

  @NonNull
  public final TextView textPhoneNumber;

  @NonNull
  public final TextView textSales;

  @NonNull
  public final TextView textSettings;

  @NonNull
  public final TextView tvCode;

  @NonNull
  public final TextView tvCountry;

  @NonNull
  public final TextView tvCountryId;

  @NonNull
  public final TextView tvEmployeeId;

  @NonNull
  public final TextView tvHotline;

  @NonNull
  public final TextView tvIdentity;

  @NonNull
  public final TextView tvMail;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhoneNumber;

  @NonNull
  public final TextView tvRed;

  @NonNull
  public final TextView tvRed2;

  @NonNull
  public final TextView tvSalesOrganization;

  @NonNull
  public final TextView tvTitleEmail;

  @NonNull
  public final TextView tvVer;

  @NonNull
  public final TextView tvVer2;

  /**
   * The `v*`, `vCoun` and `va` fields are typed as plain `View`. Any element type under these IDs
   * is accepted, so they can only fail by being absent.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v7;

  @NonNull
  public final View v8;

  @NonNull
  public final View v9;

  @NonNull
  public final View vCoun;

  @NonNull
  public final View va;

  @NonNull
  public final TextView ver;

  /**
   * Private so that `bind` is the only way to build an instance, which guarantees every argument
   * was checked for null first. The parameter order must match the argument order of the single
   * call in `bind`. Swapping two arguments of the same type would compile but would silently bind
   * the wrong views.
   */
  private FragmentSMineBinding(@NonNull NestedScrollView rootView, @NonNull ImageView arrow,
      @NonNull ImageView arrow1, @NonNull ImageView arrow12, @NonNull ImageView arrow2,
      @NonNull ImageView arrowQq, @NonNull ImageView arrowQq2, @NonNull ImageView identityIcon,
      @NonNull ImageView reIcon, @NonNull CircleImageView userImage,
      @NonNull RelativeLayout row0, @NonNull RelativeLayout row1, @NonNull RelativeLayout row2,
      @NonNull RelativeLayout row3, @NonNull ConstraintLayout row4, @NonNull RelativeLayout row7,
      @NonNull RelativeLayout row8, @NonNull RelativeLayout row9, @NonNull LinearLayout bottomBar,
      @NonNull RelativeLayout countryRow, @NonNull RelativeLayout locationRow,
      @NonNull LinearLayout middleBar, @NonNull RelativeLayout registerRow,
      @NonNull RelativeLayout settingRow, @NonNull RelativeLayout updateRow,
      @NonNull TextView textApplyRole, @NonNull TextView textCountry,
      @NonNull TextView textEmployeeId, @NonNull TextView textHotline,
      @NonNull TextView textIdentity, @NonNull TextView textLocation,
      @NonNull TextView textPhoneNumber, @NonNull TextView textSales, @NonNull TextView textSettings,
      @NonNull TextView tvCode, @NonNull TextView tvCountry,
      @NonNull TextView tvCountryId, @NonNull TextView tvEmployeeId, @NonNull TextView tvHotline,
      @NonNull TextView tvIdentity, @NonNull TextView tvMail, @NonNull TextView tvName,
      @NonNull TextView tvPhoneNumber, @NonNull TextView tvRed, @NonNull TextView tvRed2,
      @NonNull TextView tvSalesOrganization, @NonNull TextView tvTitleEmail, @NonNull TextView tvVer,
      @NonNull TextView tvVer2, @NonNull View v1, @NonNull View v2, @NonNull View v7,
      @NonNull View v8, @NonNull View v9, @NonNull View vCoun, @NonNull View va,
      @NonNull TextView ver) {
    // Each assignment copies the constructor argument of the same name into its final field. No
    // other work happens here, so construction cannot fail once `bind` reaches it.
    this.rootView = rootView;
    this.arrow = arrow;
    this.arrow1 = arrow1;
    this.arrow12 = arrow12;
    this.arrow2 = arrow2;
    this.arrowQq = arrowQq;
    this.arrowQq2 = arrowQq2;
    this.identityIcon = identityIcon;
    this.reIcon = reIcon;
    this.userImage = userImage;
    this.row0 = row0;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.row7 = row7;
    this.row8 = row8;
    this.row9 = row9;
    this.bottomBar = bottomBar;
    this.countryRow = countryRow;
    this.locationRow = locationRow;
    this.middleBar = middleBar;
    this.registerRow = registerRow;
    this.settingRow = settingRow;
    this.updateRow = updateRow;
    this.textApplyRole = textApplyRole;
    this.textCountry = textCountry;
    this.textEmployeeId = textEmployeeId;
    this.textHotline = textHotline;
    this.textIdentity = textIdentity;
    this.textLocation = textLocation;
    this.textPhoneNumber = textPhoneNumber;
    this.textSales = textSales;
    this.textSettings = textSettings;
    this.tvCode = tvCode;
    this.tvCountry = tvCountry;
    this.tvCountryId = tvCountryId;
    this.tvEmployeeId = tvEmployeeId;
    this.tvHotline = tvHotline;
    this.tvIdentity = tvIdentity;
    this.tvMail = tvMail;
    this.tvName = tvName;
    this.tvPhoneNumber = tvPhoneNumber;
    this.tvRed = tvRed;
    this.tvRed2 = tvRed2;
    this.tvSalesOrganization = tvSalesOrganization;
    this.tvTitleEmail = tvTitleEmail;
    this.tvVer = tvVer;
    this.tvVer2 = tvVer2;
    this.v1 = v1;
    this.v2 = v2;
    this.v7 = v7;
    this.v8 = v8;
    this.v9 = v9;
    this.vCoun = vCoun;
    this.va = va;
    this.ver = ver;
  }

  /**
   * Returns the same view that was passed to `bind`. After `inflate`, that is the inflated layout
   * root, not the parent.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * When `attachToParent` is true, `parent` must be non-null, because `addView` is called on it.
   * With `attachToParent` false, `parent` may be null and the returned root stays detached.
   */
  @NonNull
  public static FragmentSMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with `attachToRoot` false even when attaching is requested. `LayoutInflater` then
    // still uses a non-null `parent` to build the root's layout params, and it returns the
    // layout's own root rather than `parent`. That root is what `bind` needs.
    View root = inflater.inflate(R.layout.fragment_s_mine, parent, false);
    if (attachToParent) {
      // Attaching happens by hand after inflation, so the view given to `bind` below is always the
      // layout root whether or not it was attached.
      parent.addView(root);
    }
    // `bind` can still throw here if the inflated layout lacks any required ID.
    return bind(root);
  }

  /**
   * Accepts any view, but it must be the root of a `fragment_s_mine` hierarchy. A missing ID ends
   * in `NullPointerException`. A root that is not a `NestedScrollView` ends in
   * `ClassCastException` at the constructor call.
   */
  @NonNull
  public static FragmentSMineBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a `break`, it still holds the ID whose
    // lookup failed, for use in the error message.
    int id;
    // Each `break missingId` jumps past the `return` to the error code after this block. Reaching
    // the end of the block normally is impossible, because the block ends in a `return`.
    missingId: {
      id = R.id.iv_arrow;
      // `findChildViewById` searches the views under `rootView` for the ID. Its generic return
      // type is cast to the local variable's type, so a view of the wrong class throws
      // `ClassCastException` on this line instead of returning null.
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      // Only the first missing ID in this order is reported; later IDs are not checked. For
      // example, if both `iv_arrow` and `tv_mail` were absent, the message would name only
      // `iv_arrow`.
      if (arrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow1;
      ImageView arrow1 = ViewBindings.findChildViewById(rootView, id);
      if (arrow1 == null) {
        break missingId;
      }

      id = R.id.iv_arrow12;
      ImageView arrow12 = ViewBindings.findChildViewById(rootView, id);
      if (arrow12 == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      ImageView arrow2 = ViewBindings.findChildViewById(rootView, id);
      if (arrow2 == null) {
        break missingId;
      }

      id = R.id.iv_arrowqq;
      ImageView arrowQq = ViewBindings.findChildViewById(rootView, id);
      if (arrowQq == null) {
        break missingId;
      }

      id = R.id.iv_arrowqq2;
      ImageView arrowQq2 = ViewBindings.findChildViewById(rootView, id);
      if (arrowQq2 == null) {
        break missingId;
      }

      id = R.id.iv_identity;
      ImageView identityIcon = ViewBindings.findChildViewById(rootView, id);
      if (identityIcon == null) {
        break missingId;
      }

      id = R.id.iv_re2;
      ImageView reIcon = ViewBindings.findChildViewById(rootView, id);
      if (reIcon == null) {
        break missingId;
      }

      // The one ID here in camel case. The lookup uses the name exactly as written, so the layout
      // must declare `ivUserImg` with that casing.
      id = R.id.ivUserImg;
      CircleImageView userImage = ViewBindings.findChildViewById(rootView, id);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.rl_0;
      RelativeLayout row0 = ViewBindings.findChildViewById(rootView, id);
      if (row0 == null) {
        break missingId;
      }

      id = R.id.rl_1;
      RelativeLayout row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.rl_2;
      RelativeLayout row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.rl_3;
      RelativeLayout row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      // This lookup casts to `ConstraintLayout`, matching the `row4` field type. It is the only
      // row lookup that does not expect a `RelativeLayout`.
      id = R.id.rl_4;
      ConstraintLayout row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.rl_7;
      RelativeLayout row7 = ViewBindings.findChildViewById(rootView, id);
      if (row7 == null) {
        break missingId;
      }

      id = R.id.rl_8;
      RelativeLayout row8 = ViewBindings.findChildViewById(rootView, id);
      if (row8 == null) {
        break missingId;
      }

      id = R.id.rl_9;
      RelativeLayout row9 = ViewBindings.findChildViewById(rootView, id);
      if (row9 == null) {
        break missingId;
      }

      id = R.id.rl_bottom;
      LinearLayout bottomBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.rl_country;
      RelativeLayout countryRow = ViewBindings.findChildViewById(rootView, id);
      if (countryRow == null) {
        break missingId;
      }

      id = R.id.rl_loc;
      RelativeLayout locationRow = ViewBindings.findChildViewById(rootView, id);
      if (locationRow == null) {
        break missingId;
      }

      id = R.id.rl_middle;
      LinearLayout middleBar = ViewBindings.findChildViewById(rootView, id);
      if (middleBar == null) {
        break missingId;
      }

      id = R.id.rl_register;
      RelativeLayout registerRow = ViewBindings.findChildViewById(rootView, id);
      if (registerRow == null) {
        break missingId;
      }

      id = R.id.rl_setting;
      RelativeLayout settingRow = ViewBindings.findChildViewById(rootView, id);
      if (settingRow == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout updateRow = ViewBindings.findChildViewById(rootView, id);
      if (updateRow == null) {
        break missingId;
      }

      id = R.id.text_apply_role;
      TextView textApplyRole = ViewBindings.findChildViewById(rootView, id);
      if (textApplyRole == null) {
        break missingId;
      }

      id = R.id.text_country;
      TextView textCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCountry == null) {
        break missingId;
      }

      id = R.id.text_employee_id;
      TextView textEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (textEmployeeId == null) {
        break missingId;
      }

      id = R.id.text_hotline;
      TextView textHotline = ViewBindings.findChildViewById(rootView, id);
      if (textHotline == null) {
        break missingId;
      }

      id = R.id.text_identity;
      TextView textIdentity = ViewBindings.findChildViewById(rootView, id);
      if (textIdentity == null) {
        break missingId;
      }

      id = R.id.text_location;
      TextView textLocation = ViewBindings.findChildViewById(rootView, id);
      if (textLocation == null) {
        break missingId;
      }

      id = R.id.text_phone_number;
      TextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_sales;
      TextView textSales = ViewBindings.findChildViewById(rootView, id);
      if (textSales == null) {
        break missingId;
      }

      id = R.id.text_settings;
      TextView textSettings = ViewBindings.findChildViewById(rootView, id);
      if (textSettings == null) {
        break missingId;
      }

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

      id = R.id.tv_country_id;
      TextView tvCountryId = ViewBindings.findChildViewById(rootView, id);
      if (tvCountryId == null) {
        break missingId;
      }

      id = R.id.tv_employee_id;
      TextView tvEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (tvEmployeeId == null) {
        break missingId;
      }

      id = R.id.tv_hotline;
      TextView tvHotline = ViewBindings.findChildViewById(rootView, id);
      if (tvHotline == null) {
        break missingId;
      }

      id = R.id.tv_identity;
      TextView tvIdentity = ViewBindings.findChildViewById(rootView, id);
      if (tvIdentity == null) {
        break missingId;
      }

      id = R.id.tv_mail;
      TextView tvMail = ViewBindings.findChildViewById(rootView, id);
      if (tvMail == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_phone_number;
      TextView tvPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tv_red;
      TextView tvRed = ViewBindings.findChildViewById(rootView, id);
      if (tvRed == null) {
        break missingId;
      }

      id = R.id.tv_red2;
      TextView tvRed2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRed2 == null) {
        break missingId;
      }

      id = R.id.tv_sales_organization;
      TextView tvSalesOrganization = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesOrganization == null) {
        break missingId;
      }

      id = R.id.tv_title_email;
      TextView tvTitleEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleEmail == null) {
        break missingId;
      }

      id = R.id.tv_ver;
      TextView tvVer = ViewBindings.findChildViewById(rootView, id);
      if (tvVer == null) {
        break missingId;
      }

      id = R.id.tv_ver2;
      TextView tvVer2 = ViewBindings.findChildViewById(rootView, id);
      if (tvVer2 == null) {
        break missingId;
      }

      // These lookups ask only for `View`, so they cannot fail on type. They fail only when the ID
      // is absent.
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

      id = R.id.v_coun;
      View vCoun = ViewBindings.findChildViewById(rootView, id);
      if (vCoun == null) {
        break missingId;
      }

      id = R.id.va;
      View va = ViewBindings.findChildViewById(rootView, id);
      if (va == null) {
        break missingId;
      }

      // The last required lookup. Passing it means every view the constructor needs has been
      // found.
      id = R.id.ver;
      TextView ver = ViewBindings.findChildViewById(rootView, id);
      if (ver == null) {
        break missingId;
      }

      // Reached only when no lookup was null. The cast of `rootView` is not checked beforehand, so
      // a root of another class throws here rather than producing the "missing view" error.
      return new FragmentSMineBinding((NestedScrollView) rootView, arrow, arrow1, arrow12, arrow2,
          arrowQq, arrowQq2, identityIcon, reIcon, userImage, row0, row1, row2, row3, row4, row7,
          row8, row9, bottomBar, countryRow, locationRow, middleBar, registerRow, settingRow,
          updateRow, textApplyRole, textCountry, textEmployeeId, textHotline, textIdentity,
          textLocation, textPhoneNumber, textSales, textSettings, tvCode, tvCountry, tvCountryId,
          tvEmployeeId, tvHotline, tvIdentity, tvMail, tvName, tvPhoneNumber, tvRed, tvRed2,
          tvSalesOrganization, tvTitleEmail, tvVer, tvVer2, v1, v2, v7, v8, v9, vCoun, va, ver);
    }
    // `getResourceName` turns the numeric ID into its full `package:type/entry` name. For example,
    // if `tv_mail` was the first one missing, this yields
    // `com.galdarix.smart.manufacture:id/tv_mail`. If the ID is unknown to these resources,
    // `getResourceName` throws `Resources.NotFoundException` instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is raised as a `NullPointerException`, so callers that catch exceptions around
    // `inflate` or `bind` see that type, with a message such as "Missing required view with ID:
    // com.galdarix.smart.manufacture:id/tv_mail".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
