/*
 * View-binding holder whose getRoot returns its stored TextView root view, satisfying ViewBinding.
 */
package com.galdarix.baselib.databinding;

import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class SpinnerListItemBinding implements ViewBinding {

    private TextView rootView;

    @Override
    public TextView getRoot() {
        return this.rootView;
    }
}
