/*
 * Implements ViewBinding with a single RelativeLayout field, which getRoot hands back as the
 * binding's root view.
 */
package com.galdarix.login.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class DialogPrivacyPolicyBinding implements ViewBinding {
    private RelativeLayout rootView;

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
