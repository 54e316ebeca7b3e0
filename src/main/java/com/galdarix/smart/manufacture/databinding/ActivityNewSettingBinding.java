/*
 * Binds the views of the activity_new_setting layout, whose top view is a NestedScrollView, to
 * typed public fields so callers avoid repeated lookups. Either inflate overload builds the view
 * tree and hands it to bind, or a caller passes an already inflated root straight to bind. bind
 * fetches each required descendant by resource ID in a fixed order and passes them all to the
 * private constructor, which stores them once. Any missing ID stops the binding with an exception,
 * so a returned object has every looked-up field set.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds one final reference per bound view; the references are fixed when bind builds the object
 * and cannot be replaced later, so a newly inflated layout needs a new binding object.
 */
public final class ActivityNewSettingBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it refers to the same object as the public
   * nestedScrollView field, because bind passes the same cast root into both slots.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Like every public field below, assigned once from the view bind found under the matching R.id
   * entry, here R.id.btn_logout; bind refuses to construct the object if any of them is absent.
   */
  @NonNull
  public final TextView btnLogout;

  @NonNull
  public final ImageView ivArrow;

  /**
   * Declared as CircleImageView from the hdodenhof library, so the generic lookup in bind inserts
   * a cast; if the view under R.id.iv_avator is of another class, bind fails with
   * ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final CircleImageView ivAvator;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final ImageView ivLang;

  @NonNull
  public final ImageView ivMadifypwd;

  /**
   * Filled from R.id.iv_modifymail, whose spelling differs from this field's name; lookups go only
   * by the ID, so renaming the field leaves the lookup unchanged.
   */
  @NonNull
  public final ImageView ivModifyMail;

  @NonNull
  public final ImageView ivName;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ImageView ivProtol;

  @NonNull
  public final ImageView ivRlAccount;

  @NonNull
  public final ImageView ivSuport;

  @NonNull
  public final ImageView ivSys;

  @NonNull
  public final ImageView ivText;

  @NonNull
  public final ImageView ivVersion;

  /**
   * Not looked up by ID: bind casts the root itself into this field, so it is identical to what
   * getRoot returns.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * The RelativeLayout fields from here through rlUpdate must each be a RelativeLayout or a
   * subclass in the layout, or the implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout rlAccount;

  @NonNull
  public final RelativeLayout rlChgPwd;

  @NonNull
  public final RelativeLayout rlClean;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlLang;

  @NonNull
  public final RelativeLayout rlModifyMail;

  @NonNull
  public final RelativeLayout rlModifyphone;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlP;

  @NonNull
  public final RelativeLayout rlProtol;

  @NonNull
  public final RelativeLayout rlSuport;

  @NonNull
  public final RelativeLayout rlSys;

  @NonNull
  public final RelativeLayout rlText;

  @NonNull
  public final RelativeLayout rlUpdate;

  /**
   * The TextView fields from here through tvUserName accept a TextView or any subclass under their
   * IDs; a view of an unrelated class makes bind throw ClassCastException.
   */
  @NonNull
  public final TextView textAbout;

  @NonNull
  public final TextView textAc;

  @NonNull
  public final TextView textChangeEmail;

  @NonNull
  public final TextView textChangePassword;

  @NonNull
  public final TextView textChangePhone;

  @NonNull
  public final TextView textClearCache;

  @NonNull
  public final TextView textDelAccount;

  @NonNull
  public final TextView textHelpCenter;

  @NonNull
  public final TextView textLanguage;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textPrivacy;

  @NonNull
  public final TextView textSupport;

  @NonNull
  public final TextView textUserTerms;

  @NonNull
  public final TextView tvLanName;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * This field and the seven after it are typed as plain View, so bind accepts any widget class
   * under their IDs without a narrowing cast.
   */
  @NonNull
  public final View v0;

  @NonNull
  public final View v1;

  @NonNull
  public final View vAccout;

  @NonNull
  public final View vMail;

  @NonNull
  public final View vModofypwd;

  @NonNull
  public final View vProtol;

  @NonNull
  public final View vSys;

  @NonNull
  public final View vText;

  /**
   * Private so that only bind, after every lookup has succeeded, can create an instance. Most
   * parameters share a type, so arguments in the wrong order still compile and would silently bind
   * a field to the wrong view; this order must match the call in bind one for one.
   */
  private ActivityNewSettingBinding(@NonNull NestedScrollView rootView, @NonNull TextView btnLogout,
      @NonNull ImageView ivArrow, @NonNull CircleImageView ivAvator, @NonNull ImageView ivClean,
      @NonNull ImageView ivLang, @NonNull ImageView ivMadifypwd, @NonNull ImageView ivModifyMail,
      @NonNull ImageView ivName, @NonNull ImageView ivPhone, @NonNull ImageView ivProtol,
      @NonNull ImageView ivRlAccount, @NonNull ImageView ivSuport, @NonNull ImageView ivSys,
      @NonNull ImageView ivText, @NonNull ImageView ivVersion,
      @NonNull NestedScrollView nestedScrollView, @NonNull RelativeLayout rlAccount,
      @NonNull RelativeLayout rlChgPwd, @NonNull RelativeLayout rlClean,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlLang,
      @NonNull RelativeLayout rlModifyMail, @NonNull RelativeLayout rlModifyphone,
      @NonNull RelativeLayout rlName, @NonNull RelativeLayout rlP, @NonNull RelativeLayout rlProtol,
      @NonNull RelativeLayout rlSuport, @NonNull RelativeLayout rlSys, @NonNull RelativeLayout rlText,
      @NonNull RelativeLayout rlUpdate, @NonNull TextView textAbout, @NonNull TextView textAc,
      @NonNull TextView textChangeEmail, @NonNull TextView textChangePassword,
      @NonNull TextView textChangePhone, @NonNull TextView textClearCache,
      @NonNull TextView textDelAccount, @NonNull TextView textHelpCenter,
      @NonNull TextView textLanguage, @NonNull TextView textName, @NonNull TextView textPrivacy,
      @NonNull TextView textSupport, @NonNull TextView textUserTerms, @NonNull TextView tvLanName,
      @NonNull TextView tvMore, @NonNull TextView tvTitle, @NonNull TextView tvUserName,
      @NonNull View v0, @NonNull View v1, @NonNull View vAccout, @NonNull View vMail,
      @NonNull View vModofypwd, @NonNull View vProtol, @NonNull View vSys, @NonNull View vText) {
    // Plain assignments with no checks of their own; the values are non-null only because bind
    // filtered them before calling.
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.ivArrow = ivArrow;
    this.ivAvator = ivAvator;
    this.ivClean = ivClean;
    this.ivLang = ivLang;
    this.ivMadifypwd = ivMadifypwd;
    this.ivModifyMail = ivModifyMail;
    this.ivName = ivName;
    this.ivPhone = ivPhone;
    this.ivProtol = ivProtol;
    this.ivRlAccount = ivRlAccount;
    this.ivSuport = ivSuport;
    this.ivSys = ivSys;
    this.ivText = ivText;
    this.ivVersion = ivVersion;
    this.nestedScrollView = nestedScrollView;
    this.rlAccount = rlAccount;
    this.rlChgPwd = rlChgPwd;
    this.rlClean = rlClean;
    this.rlHead = rlHead;
    this.rlLang = rlLang;
    this.rlModifyMail = rlModifyMail;
    this.rlModifyphone = rlModifyphone;
    this.rlName = rlName;
    this.rlP = rlP;
    this.rlProtol = rlProtol;
    this.rlSuport = rlSuport;
    this.rlSys = rlSys;
    this.rlText = rlText;
    this.rlUpdate = rlUpdate;
    this.textAbout = textAbout;
    this.textAc = textAc;
    this.textChangeEmail = textChangeEmail;
    this.textChangePassword = textChangePassword;
    this.textChangePhone = textChangePhone;
    this.textClearCache = textClearCache;
    this.textDelAccount = textDelAccount;
    this.textHelpCenter = textHelpCenter;
    this.textLanguage = textLanguage;
    this.textName = textName;
    this.textPrivacy = textPrivacy;
    this.textSupport = textSupport;
    this.textUserTerms = textUserTerms;
    this.tvLanName = tvLanName;
    this.tvMore = tvMore;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
    this.v0 = v0;
    this.v1 = v1;
    this.vAccout = vAccout;
    this.vMail = vMail;
    this.vModofypwd = vModofypwd;
    this.vProtol = vProtol;
    this.vSys = vSys;
    this.vText = vText;
  }

  /**
   * Narrows the ViewBinding return type to NestedScrollView, so callers get the scroll container
   * without a cast.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): with no parent, the root's layout parameters from the
   * XML are not resolved against any container and the view is left unattached.
   */
  @NonNull
  public static ActivityNewSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNewSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed whatever attachToParent says, so that the inflater returns the layout's own
    // root rather than parent; parent only supplies layout parameters here. Attaching is done
    // separately below, so bind still receives the NestedScrollView.
    View root = inflater.inflate(R.layout.activity_new_setting, parent, false);
    // With attachToParent true and parent null, addView throws NullPointerException after the tree
    // has been inflated.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attachment, so a missing view is reported even though the tree has
    // already been added to parent.
    return bind(root);
  }

  /**
   * rootView must be the NestedScrollView at the top of this layout: bind casts it without a
   * check, so a root of any other class throws ClassCastException once the fifteen lookups before
   * the cast have passed.
   */
  @NonNull
  public static ActivityNewSettingBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one not found is reported by its resource name.
    int id;
    // Labeled block: each failed lookup breaks out with id still holding the ID just tried,
    // skipping the return and landing on the throw below. For example, if iv_lang is absent, the
    // four earlier lookups succeed, id equals R.id.iv_lang at the break, and the later IDs are
    // never searched.
    missingId: {
      id = R.id.btn_logout;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches; if two descendants share an ID, the first one the search reaches is
      // bound.
      TextView btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_avator;
      CircleImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvator == null) {
        break missingId;
      }

      id = R.id.iv_clean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.iv_lang;
      ImageView ivLang = ViewBindings.findChildViewById(rootView, id);
      if (ivLang == null) {
        break missingId;
      }

      id = R.id.iv_madifypwd;
      ImageView ivMadifypwd = ViewBindings.findChildViewById(rootView, id);
      if (ivMadifypwd == null) {
        break missingId;
      }

      id = R.id.iv_modifymail;
      ImageView ivModifyMail = ViewBindings.findChildViewById(rootView, id);
      if (ivModifyMail == null) {
        break missingId;
      }

      id = R.id.iv_name;
      ImageView ivName = ViewBindings.findChildViewById(rootView, id);
      if (ivName == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.iv_protol;
      ImageView ivProtol = ViewBindings.findChildViewById(rootView, id);
      if (ivProtol == null) {
        break missingId;
      }

      id = R.id.iv_rl_account;
      ImageView ivRlAccount = ViewBindings.findChildViewById(rootView, id);
      if (ivRlAccount == null) {
        break missingId;
      }

      id = R.id.iv_suport;
      ImageView ivSuport = ViewBindings.findChildViewById(rootView, id);
      if (ivSuport == null) {
        break missingId;
      }

      id = R.id.iv_sys;
      ImageView ivSys = ViewBindings.findChildViewById(rootView, id);
      if (ivSys == null) {
        break missingId;
      }

      id = R.id.iv_text;
      ImageView ivText = ViewBindings.findChildViewById(rootView, id);
      if (ivText == null) {
        break missingId;
      }

      id = R.id.iv_version;
      ImageView ivVersion = ViewBindings.findChildViewById(rootView, id);
      if (ivVersion == null) {
        break missingId;
      }

      // No id assignment or null check here, because the root is taken directly rather than
      // searched for; a root of the wrong class throws ClassCastException instead of reaching the
      // missing-view path.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.rl_account;
      RelativeLayout rlAccount = ViewBindings.findChildViewById(rootView, id);
      if (rlAccount == null) {
        break missingId;
      }

      id = R.id.rl_chg_pwd;
      RelativeLayout rlChgPwd = ViewBindings.findChildViewById(rootView, id);
      if (rlChgPwd == null) {
        break missingId;
      }

      id = R.id.rl_clean;
      RelativeLayout rlClean = ViewBindings.findChildViewById(rootView, id);
      if (rlClean == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = ViewBindings.findChildViewById(rootView, id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_lang;
      RelativeLayout rlLang = ViewBindings.findChildViewById(rootView, id);
      if (rlLang == null) {
        break missingId;
      }

      id = R.id.rl_modify_mail;
      RelativeLayout rlModifyMail = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyMail == null) {
        break missingId;
      }

      id = R.id.rl_modifyphone;
      RelativeLayout rlModifyphone = ViewBindings.findChildViewById(rootView, id);
      if (rlModifyphone == null) {
        break missingId;
      }

      id = R.id.rl_name;
      RelativeLayout rlName = ViewBindings.findChildViewById(rootView, id);
      if (rlName == null) {
        break missingId;
      }

      id = R.id.rl_p;
      RelativeLayout rlP = ViewBindings.findChildViewById(rootView, id);
      if (rlP == null) {
        break missingId;
      }

      id = R.id.rl_protol;
      RelativeLayout rlProtol = ViewBindings.findChildViewById(rootView, id);
      if (rlProtol == null) {
        break missingId;
      }

      id = R.id.rl_suport;
      RelativeLayout rlSuport = ViewBindings.findChildViewById(rootView, id);
      if (rlSuport == null) {
        break missingId;
      }

      id = R.id.rl_sys;
      RelativeLayout rlSys = ViewBindings.findChildViewById(rootView, id);
      if (rlSys == null) {
        break missingId;
      }

      id = R.id.rl_text;
      RelativeLayout rlText = ViewBindings.findChildViewById(rootView, id);
      if (rlText == null) {
        break missingId;
      }

      id = R.id.rl_update;
      RelativeLayout rlUpdate = ViewBindings.findChildViewById(rootView, id);
      if (rlUpdate == null) {
        break missingId;
      }

      id = R.id.text_about;
      TextView textAbout = ViewBindings.findChildViewById(rootView, id);
      if (textAbout == null) {
        break missingId;
      }

      id = R.id.text_ac;
      TextView textAc = ViewBindings.findChildViewById(rootView, id);
      if (textAc == null) {
        break missingId;
      }

      id = R.id.text_change_email;
      TextView textChangeEmail = ViewBindings.findChildViewById(rootView, id);
      if (textChangeEmail == null) {
        break missingId;
      }

      id = R.id.text_change_password;
      TextView textChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (textChangePassword == null) {
        break missingId;
      }

      id = R.id.text_change_phone;
      TextView textChangePhone = ViewBindings.findChildViewById(rootView, id);
      if (textChangePhone == null) {
        break missingId;
      }

      id = R.id.text_clear_cache;
      TextView textClearCache = ViewBindings.findChildViewById(rootView, id);
      if (textClearCache == null) {
        break missingId;
      }

      id = R.id.text_del_account;
      TextView textDelAccount = ViewBindings.findChildViewById(rootView, id);
      if (textDelAccount == null) {
        break missingId;
      }

      id = R.id.text_help_center;
      TextView textHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (textHelpCenter == null) {
        break missingId;
      }

      id = R.id.text_language;
      TextView textLanguage = ViewBindings.findChildViewById(rootView, id);
      if (textLanguage == null) {
        break missingId;
      }

      id = R.id.text_name;
      TextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_privacy;
      TextView textPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (textPrivacy == null) {
        break missingId;
      }

      id = R.id.text_support;
      TextView textSupport = ViewBindings.findChildViewById(rootView, id);
      if (textSupport == null) {
        break missingId;
      }

      id = R.id.text_user_terms;
      TextView textUserTerms = ViewBindings.findChildViewById(rootView, id);
      if (textUserTerms == null) {
        break missingId;
      }

      id = R.id.tv_lan_name;
      TextView tvLanName = ViewBindings.findChildViewById(rootView, id);
      if (tvLanName == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The last eight lookups fill the plain View fields; each still needs a non-null result
      // before construction goes ahead.
      id = R.id.v0;
      View v0 = ViewBindings.findChildViewById(rootView, id);
      if (v0 == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v_accout;
      View vAccout = ViewBindings.findChildViewById(rootView, id);
      if (vAccout == null) {
        break missingId;
      }

      id = R.id.v_mail;
      View vMail = ViewBindings.findChildViewById(rootView, id);
      if (vMail == null) {
        break missingId;
      }

      id = R.id.v_modofypwd;
      View vModofypwd = ViewBindings.findChildViewById(rootView, id);
      if (vModofypwd == null) {
        break missingId;
      }

      id = R.id.v_protol;
      View vProtol = ViewBindings.findChildViewById(rootView, id);
      if (vProtol == null) {
        break missingId;
      }

      id = R.id.v_sys;
      View vSys = ViewBindings.findChildViewById(rootView, id);
      if (vSys == null) {
        break missingId;
      }

      id = R.id.v_text;
      View vText = ViewBindings.findChildViewById(rootView, id);
      if (vText == null) {
        break missingId;
      }

      // Reached only when none of the lookups broke out; the arguments follow the constructor's
      // parameter order one for one, including nestedScrollView in the slot after ivVersion.
      return new ActivityNewSettingBinding((NestedScrollView) rootView, btnLogout, ivArrow,
          ivAvator, ivClean, ivLang, ivMadifypwd, ivModifyMail, ivName, ivPhone, ivProtol,
          ivRlAccount, ivSuport, ivSys, ivText, ivVersion, nestedScrollView, rlAccount, rlChgPwd,
          rlClean, rlHead, rlLang, rlModifyMail, rlModifyphone, rlName, rlP, rlProtol, rlSuport,
          rlSys, rlText, rlUpdate, textAbout, textAc, textChangeEmail, textChangePassword,
          textChangePhone, textClearCache, textDelAccount, textHelpCenter, textLanguage, textName,
          textPrivacy, textSupport, textUserTerms, tvLanName, tvMore, tvTitle, tvUserName, v0, v1,
          vAccout, vMail, vModofypwd, vProtol, vSys, vText);
    }
    // The name has the form package:type/entry, for example
    // com.galdarix.smart.manufacture:id/btn_logout. That makes the absent view identifiable without
    // decoding the integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither bind nor the inflate overloads declare it;
    // when reached through inflate, the tree is already built, and attached if requested, when it
    // is thrown.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
