/*
 * View-binding holder whose getRoot returns its stored LinearLayout root view, satisfying
 * ViewBinding.
 */
package com.galdarix.baselib.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class DragViewBinding implements ViewBinding {

    private LinearLayout rootView;

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
