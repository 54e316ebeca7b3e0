/*
 * View-binding holder whose getRoot returns the stored ConstraintLayout root view, as the
 * ViewBinding interface requires.
 */
package com.galdarix.baselib.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ActivityCameraBaseBinding implements ViewBinding {

    private ConstraintLayout rootView;

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
