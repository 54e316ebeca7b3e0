/*
 * View-binding holder whose getRoot returns its stored FrameLayout root view, satisfying
 * ViewBinding.
 */
package com.galdarix.baselib.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutSelectorBinding implements ViewBinding {

    private FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
