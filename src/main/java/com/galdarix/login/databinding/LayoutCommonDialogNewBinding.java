/*
 * Implements ViewBinding with a single FrameLayout field, which getRoot hands back as the
 * binding's root view.
 */
package com.galdarix.login.databinding;

import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class LayoutCommonDialogNewBinding implements ViewBinding {
    private FrameLayout rootView;

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }
}
