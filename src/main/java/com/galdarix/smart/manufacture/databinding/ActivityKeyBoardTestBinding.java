/*
 * Ties the key-board test layout to typed references for its amount input box, number keyboard and
 * scroll view, with an AULinearLayout as root. Both inflate overloads build the tree from
 * R.layout.activity_key_board_test and pass its root to bind, which finds each child by id and
 * returns the object. bind also works on a tree inflated elsewhere.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alipay.mobile.antui.amount.AUAmountInputBox;
import com.alipay.mobile.antui.basic.AULinearLayout;
import com.alipay.mobile.antui.basic.AUScrollView;
import com.alipay.mobile.antui.keyboard.AUNumberKeyboardView;
import com.galdarix.smart.manufacture.R;

public final class ActivityKeyBoardTestBinding implements ViewBinding {
  @NonNull
  private final AULinearLayout rootView;

  @NonNull
  public final AUAmountInputBox amountInput1;

  @NonNull
  public final AUNumberKeyboardView keyboard;

  @NonNull
  public final AUScrollView scroll;

  private ActivityKeyBoardTestBinding(@NonNull AULinearLayout rootView,
      @NonNull AUAmountInputBox amountInput1, @NonNull AUNumberKeyboardView keyboard,
      @NonNull AUScrollView scroll) {
    this.rootView = rootView;
    this.amountInput1 = amountInput1;
    this.keyboard = keyboard;
    this.scroll = scroll;
  }

  @Override
  @NonNull
  public AULinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityKeyBoardTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityKeyBoardTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, because false stops the inflater from
    // attaching. The root is added below only on request, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_key_board_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityKeyBoardTestBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.amount_input_1;
      // Lookups run in a fixed order, so when several views are missing the exception names the
      // first one, here amount_input_1.
      AUAmountInputBox amountInput1 = ViewBindings.findChildViewById(rootView, id);
      if (amountInput1 == null) {
        break missingId;
      }

      id = R.id.keyboard;
      AUNumberKeyboardView keyboard = ViewBindings.findChildViewById(rootView, id);
      if (keyboard == null) {
        break missingId;
      }

      id = R.id.scroll;
      AUScrollView scroll = ViewBindings.findChildViewById(rootView, id);
      if (scroll == null) {
        break missingId;
      }

      // The cast assumes the layout root is an AULinearLayout. Any other root type throws
      // ClassCastException, and only after all three children were found.
      return new ActivityKeyBoardTestBinding((AULinearLayout) rootView, amountInput1, keyboard,
          scroll);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
