/*
 * Binds one row of the item_domain_name_list layout: a divider, two images and a text label under
 * a RelativeLayout root. inflate builds the row detached from its parent and hands it to bind.
 * bind checks each child id in a fixed order and builds the binding only if all of them are
 * present. Only the three-argument inflate exists, so callers pass a parent and an attach flag
 * explicitly.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.login.R;

public final class ItemDomainNameListBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView ivCountry;

    @NonNull
    public final ImageView ivSelect;

    /**
     * Refers to the same object as rootView; bind fills it from the root itself rather than from a
     * child lookup.
     */
    @NonNull
    public final RelativeLayout rlLan;

    @NonNull
    public final TextView tvLan;

    private ItemDomainNameListBinding(@NonNull RelativeLayout rootView,
            @NonNull View bottomDivider, @NonNull ImageView ivCountry, @NonNull ImageView ivSelect,
            @NonNull RelativeLayout rlLan, @NonNull TextView tvLan) {
        this.rootView = rootView;
        this.bottomDivider = bottomDivider;
        this.ivCountry = ivCountry;
        this.ivSelect = ivSelect;
        this.rlLan = rlLan;
        this.tvLan = tvLan;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemDomainNameListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_domain_name_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemDomainNameListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in the order bottom_divider, iv_country, iv_select, tv_lan. The first
            // one missing ends the block, and its id is the one named in the exception.
            id = R.id.bottom_divider;
            View bottomDivider = ViewBindings.findChildViewById(rootView, id);
            if (bottomDivider == null) {
                break missingId;
            }

            id = R.id.iv_country;
            ImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
            if (ivCountry == null) {
                break missingId;
            }

            id = R.id.iv_select;
            ImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
            if (ivSelect == null) {
                break missingId;
            }

            // No null check is needed because the root itself is reused. id still holds iv_select
            // at this point, but it is only read if a later lookup fails, and by then tv_lan has
            // overwritten it.
            RelativeLayout rlLan = (RelativeLayout) rootView;

            id = R.id.tv_lan;
            TextView tvLan = ViewBindings.findChildViewById(rootView, id);
            if (tvLan == null) {
                break missingId;
            }


            return new ItemDomainNameListBinding((RelativeLayout) rootView, bottomDivider,
                    ivCountry, ivSelect, rlLan, tvLan);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
