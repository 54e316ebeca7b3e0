/*
 * Binds the activity_s_lan layout, exposing two RelativeLayout rows, a RecyclerView, a
 * SwitchCompat and six text views under a LinearLayoutCompat root. The inflate overloads inflate
 * without attaching, optionally add the result to the parent, and pass it to bind. bind resolves
 * all ten children by id one after another; the first one that is absent stops the search and
 * produces a NullPointerException carrying that id's resource name. The binding is built only when
 * all ten were found, and its fields never change afterwards.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

public final class ActivitySLanBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayoutCompat.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RelativeLayout rlLan;

  @NonNull
  public final RelativeLayout rlLan2;

  @NonNull
  public final RecyclerView rvLan;

  @NonNull
  public final SwitchCompat scLan;

  @NonNull
  public final TextView tv0;

  @NonNull
  public final TextView tvCurLan;

  @NonNull
  public final TextView tvDefaultLan;

  @NonNull
  public final TextView tvDlan;

  @NonNull
  public final TextView tvLan1;

  @NonNull
  public final TextView tvLan2;

  private ActivitySLanBinding(@NonNull LinearLayoutCompat rootView, @NonNull RelativeLayout rlLan,
      @NonNull RelativeLayout rlLan2, @NonNull RecyclerView rvLan, @NonNull SwitchCompat scLan,
      @NonNull TextView tv0, @NonNull TextView tvCurLan, @NonNull TextView tvDefaultLan,
      @NonNull TextView tvDlan, @NonNull TextView tvLan1, @NonNull TextView tvLan2) {
    this.rootView = rootView;
    this.rlLan = rlLan;
    this.rlLan2 = rlLan2;
    this.rvLan = rvLan;
    this.scLan = scLan;
    this.tv0 = tv0;
    this.tvCurLan = tvCurLan;
    this.tvDefaultLan = tvDefaultLan;
    this.tvDlan = tvDlan;
    this.tvLan1 = tvLan1;
    this.tvLan2 = tvLan2;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySLanBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the inflated root gets no layout params from any container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySLanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root, which bind needs; attaching
    // is handled by addView.
    View root = inflater.inflate(R.layout.activity_s_lan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySLanBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id for the error below.
    int id;
    missingId: {
      // Lookup order decides which id the error names: if both rl_lan and rv_lan are absent,
      // rl_lan is reported.
      id = R.id.rl_lan;
      RelativeLayout rlLan = ViewBindings.findChildViewById(rootView, id);
      if (rlLan == null) {
        break missingId;
      }

      id = R.id.rl_lan2;
      RelativeLayout rlLan2 = ViewBindings.findChildViewById(rootView, id);
      if (rlLan2 == null) {
        break missingId;
      }

      id = R.id.rv_lan;
      RecyclerView rvLan = ViewBindings.findChildViewById(rootView, id);
      if (rvLan == null) {
        break missingId;
      }

      id = R.id.sc_lan;
      // sc_lan must be a SwitchCompat or subclass in the layout, or the assignment fails with
      // ClassCastException.
      SwitchCompat scLan = ViewBindings.findChildViewById(rootView, id);
      if (scLan == null) {
        break missingId;
      }

      id = R.id.tv_0;
      TextView tv0 = ViewBindings.findChildViewById(rootView, id);
      if (tv0 == null) {
        break missingId;
      }

      id = R.id.tv_cur_lan;
      TextView tvCurLan = ViewBindings.findChildViewById(rootView, id);
      if (tvCurLan == null) {
        break missingId;
      }

      id = R.id.tv_default_lan;
      TextView tvDefaultLan = ViewBindings.findChildViewById(rootView, id);
      if (tvDefaultLan == null) {
        break missingId;
      }

      id = R.id.tv_dlan;
      TextView tvDlan = ViewBindings.findChildViewById(rootView, id);
      if (tvDlan == null) {
        break missingId;
      }

      id = R.id.tv_lan1;
      TextView tvLan1 = ViewBindings.findChildViewById(rootView, id);
      if (tvLan1 == null) {
        break missingId;
      }

      id = R.id.tv_lan2;
      TextView tvLan2 = ViewBindings.findChildViewById(rootView, id);
      if (tvLan2 == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayoutCompat or subclass.
      return new ActivitySLanBinding((LinearLayoutCompat) rootView, rlLan, rlLan2, rvLan, scLan,
          tv0, tvCurLan, tvDefaultLan, tvDlan, tvLan1, tvLan2);
    }
    // getResourceName turns the numeric id into a full name, such as one ending in id/tv_dlan, for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
