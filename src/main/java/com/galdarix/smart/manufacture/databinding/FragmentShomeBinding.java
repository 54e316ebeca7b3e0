/*
 * Holds typed references to 32 views of the fragment_shome layout, whose root is a
 * NestedScrollView. inflate builds the view tree from that layout without attaching it, optionally
 * adds it to a parent, then hands the root to bind. bind looks up each child by resource id in a
 * fixed order and, only when all are found, passes them to the private constructor, which stores
 * them in final public fields. The binding keeps no other state, so a caller holds the instance as
 * long as it needs the views and reads them straight from the fields.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galdarix.smart.manufacture.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;

/**
 * Instances come only from bind, which checks every view before calling the constructor, so each
 * field is non-null once an instance exists.
 */
public final class FragmentShomeBinding implements ViewBinding {
  /**
   * The same object passed to bind, kept under its concrete type so getRoot can return a
   * NestedScrollView without a cast at the call site.
   */
  private final NestedScrollView rootView;

  public final Banner banner;

  /**
   * Looked up with R.id.fl_0, so the field name does not match the id used in the layout.
   */
  public final FrameLayout frameLayout;

  /**
   * Looked up with R.id.indicator2, not an id spelled like the field name.
   */
  public final DrawableIndicator indicator;

  public final LinearLayout indicatorLayout;

  public final ImageView iv1;

  public final ImageView iv2;

  public final ImageView ivAnCir;

  public final ImageView ivApproveCir;

  public final ImageView ivArrow2;

  public final ImageView ivArrow3;

  public final ImageView ivCal;

  public final ImageView ivGray;

  public final ImageView ivTodoCir;

  public final ImageView ivTvAnArrow;

  public final LinearLayoutCompat llApprove;

  public final LinearLayoutCompat llMsg;

  public final LinearLayoutCompat llTodo;

  public final RecyclerView recyclerView;

  public final RelativeLayout rlApprove2;

  public final RelativeLayout rlMsg2;

  public final RelativeLayout rlTodo2;

  public final RecyclerView rvApprove;

  public final RecyclerView rvDo;

  public final RecyclerView rvMsg;

  public final TabLayout tlApp;

  public final TextView tvAn;

  public final TextView tvAnMore;

  public final TextView tvApprove;

  public final TextView tvApproveMore;

  public final TextView tvTodo;

  public final TextView tvTodoMore;

  public final ViewPager2 vp2App;

  /**
   * Only stores its arguments, since all checks happen in bind first; the argument order must
   * match the call at the end of bind, because many parameters share a type and a swap would still
   * compile.
   */
  private FragmentShomeBinding(NestedScrollView rootView, Banner banner,
      FrameLayout frameLayout, DrawableIndicator indicator,
      LinearLayout indicatorLayout, ImageView iv1, ImageView iv2,
      ImageView ivAnCir, ImageView ivApproveCir, ImageView ivArrow2,
      ImageView ivArrow3, ImageView ivCal, ImageView ivGray,
      ImageView ivTodoCir, ImageView ivTvAnArrow,
      LinearLayoutCompat llApprove, LinearLayoutCompat llMsg,
      LinearLayoutCompat llTodo, RecyclerView recyclerView,
      RelativeLayout rlApprove2, RelativeLayout rlMsg2,
      RelativeLayout rlTodo2, RecyclerView rvApprove, RecyclerView rvDo,
      RecyclerView rvMsg, TabLayout tlApp, TextView tvAn,
      TextView tvAnMore, TextView tvApprove, TextView tvApproveMore,
      TextView tvTodo, TextView tvTodoMore, ViewPager2 vp2App) {
    this.rootView = rootView;
    this.banner = banner;
    this.frameLayout = frameLayout;
    this.indicator = indicator;
    this.indicatorLayout = indicatorLayout;
    this.iv1 = iv1;
    this.iv2 = iv2;
    this.ivAnCir = ivAnCir;
    this.ivApproveCir = ivApproveCir;
    this.ivArrow2 = ivArrow2;
    this.ivArrow3 = ivArrow3;
    this.ivCal = ivCal;
    this.ivGray = ivGray;
    this.ivTodoCir = ivTodoCir;
    this.ivTvAnArrow = ivTvAnArrow;
    this.llApprove = llApprove;
    this.llMsg = llMsg;
    this.llTodo = llTodo;
    this.recyclerView = recyclerView;
    this.rlApprove2 = rlApprove2;
    this.rlMsg2 = rlMsg2;
    this.rlTodo2 = rlTodo2;
    this.rvApprove = rvApprove;
    this.rvDo = rvDo;
    this.rvMsg = rvMsg;
    this.tlApp = tlApp;
    this.tvAn = tvAn;
    this.tvAnMore = tvAnMore;
    this.tvApprove = tvApprove;
    this.tvApproveMore = tvApproveMore;
    this.tvTodo = tvTodo;
    this.tvTodoMore = tvTodoMore;
    this.vp2App = vp2App;
  }

  /**
   * Returns the root stored by the constructor rather than doing a new lookup.
   */
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Passing attachToParent as true with a null parent ends in a NullPointerException at addView,
   * after inflation has already run.
   */
  public static FragmentShomeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so the parent only supplies layout
    // params and the inflated view itself is returned rather than the parent; attaching is then
    // done by hand below.
    View root = inflater.inflate(R.layout.fragment_shome, parent, false);
    if (attachToParent) {
      // addView appends the root as the last child of parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a NestedScrollView: otherwise the cast at the end
   * throws ClassCastException, and only after all child lookups have passed.
   */
  public static FragmentShomeBinding bind(View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup first writes its resource id into id, then breaks on null; returning from inside
    // the block is the only way to skip the throw below.
    missingId: {
      // The lookups run in this order, which decides what is reported when several are absent: if
      // both iv_cal and tv_todo are missing, the check at iv_cal breaks first and the message
      // names iv_cal.
      id = R.id.banner;
      // findChildViewById is generic, so a view with the right id but the wrong class throws
      // ClassCastException at this assignment rather than taking the missing-id path.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.fl_0;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.indicator2;
      DrawableIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.iv1;
      ImageView iv1 = ViewBindings.findChildViewById(rootView, id);
      if (iv1 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.iv_an_cir;
      ImageView ivAnCir = ViewBindings.findChildViewById(rootView, id);
      if (ivAnCir == null) {
        break missingId;
      }

      id = R.id.iv_approve_cir;
      ImageView ivApproveCir = ViewBindings.findChildViewById(rootView, id);
      if (ivApproveCir == null) {
        break missingId;
      }

      id = R.id.iv_arrow2;
      ImageView ivArrow2 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow2 == null) {
        break missingId;
      }

      id = R.id.iv_arrow3;
      ImageView ivArrow3 = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow3 == null) {
        break missingId;
      }

      id = R.id.iv_cal;
      ImageView ivCal = ViewBindings.findChildViewById(rootView, id);
      if (ivCal == null) {
        break missingId;
      }

      id = R.id.iv_gray;
      ImageView ivGray = ViewBindings.findChildViewById(rootView, id);
      if (ivGray == null) {
        break missingId;
      }

      id = R.id.iv_todo_cir;
      ImageView ivTodoCir = ViewBindings.findChildViewById(rootView, id);
      if (ivTodoCir == null) {
        break missingId;
      }

      id = R.id.iv_tv_an_arrow;
      ImageView ivTvAnArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivTvAnArrow == null) {
        break missingId;
      }

      id = R.id.ll_approve;
      LinearLayoutCompat llApprove = ViewBindings.findChildViewById(rootView, id);
      if (llApprove == null) {
        break missingId;
      }

      id = R.id.ll_msg;
      LinearLayoutCompat llMsg = ViewBindings.findChildViewById(rootView, id);
      if (llMsg == null) {
        break missingId;
      }

      id = R.id.ll_todo;
      LinearLayoutCompat llTodo = ViewBindings.findChildViewById(rootView, id);
      if (llTodo == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_approve2;
      RelativeLayout rlApprove2 = ViewBindings.findChildViewById(rootView, id);
      if (rlApprove2 == null) {
        break missingId;
      }

      id = R.id.rl_msg2;
      RelativeLayout rlMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (rlMsg2 == null) {
        break missingId;
      }

      id = R.id.rl_todo2;
      RelativeLayout rlTodo2 = ViewBindings.findChildViewById(rootView, id);
      if (rlTodo2 == null) {
        break missingId;
      }

      id = R.id.rv_approve;
      RecyclerView rvApprove = ViewBindings.findChildViewById(rootView, id);
      if (rvApprove == null) {
        break missingId;
      }

      id = R.id.rv_do;
      RecyclerView rvDo = ViewBindings.findChildViewById(rootView, id);
      if (rvDo == null) {
        break missingId;
      }

      id = R.id.rv_msg;
      RecyclerView rvMsg = ViewBindings.findChildViewById(rootView, id);
      if (rvMsg == null) {
        break missingId;
      }

      id = R.id.tl_app;
      TabLayout tlApp = ViewBindings.findChildViewById(rootView, id);
      if (tlApp == null) {
        break missingId;
      }

      id = R.id.tv_an;
      TextView tvAn = ViewBindings.findChildViewById(rootView, id);
      if (tvAn == null) {
        break missingId;
      }

      id = R.id.tv_an_more;
      TextView tvAnMore = ViewBindings.findChildViewById(rootView, id);
      if (tvAnMore == null) {
        break missingId;
      }

      id = R.id.tv_approve;
      TextView tvApprove = ViewBindings.findChildViewById(rootView, id);
      if (tvApprove == null) {
        break missingId;
      }

      id = R.id.tv_approve_more;
      TextView tvApproveMore = ViewBindings.findChildViewById(rootView, id);
      if (tvApproveMore == null) {
        break missingId;
      }

      id = R.id.tv_todo;
      TextView tvTodo = ViewBindings.findChildViewById(rootView, id);
      if (tvTodo == null) {
        break missingId;
      }

      id = R.id.tv_todo_more;
      TextView tvTodoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvTodoMore == null) {
        break missingId;
      }

      id = R.id.vp2_app;
      ViewPager2 vp2App = ViewBindings.findChildViewById(rootView, id);
      if (vp2App == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeeded, so no argument here can be null.
      return new FragmentShomeBinding((NestedScrollView) rootView, banner, frameLayout, indicator,
          indicatorLayout, iv1, iv2, ivAnCir, ivApproveCir, ivArrow2, ivArrow3, ivCal, ivGray,
          ivTodoCir, ivTvAnArrow, llApprove, llMsg, llTodo, recyclerView, rlApprove2, rlMsg2,
          rlTodo2, rvApprove, rvDo, rvMsg, tlApp, tvAn, tvAnMore, tvApprove, tvApproveMore, tvTodo,
          tvTodoMore, vp2App);
    }
    // getResourceName turns the numeric id saved at the failing break into its full name in
    // package:type/entry form, for example <package>:id/iv_cal.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means a layout that lacks any bound view fails at bind time, not later at the
    // first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
