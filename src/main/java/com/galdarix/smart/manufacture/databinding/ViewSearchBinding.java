/*
 * Binds the view_search layout, a RelativeLayout root holding an EditText, a TextView, three
 * ImageViews, a divider, a LinearLayout, a nested RelativeLayout and a RecyclerView, to typed
 * final fields. inflate always inflates without attaching, adds the root to the parent itself when
 * asked, and then passes the view to bind. bind resolves each child by id and throws on the first
 * one it cannot find. A built binding holds only view references, and getRoot returns the same
 * RelativeLayout on every call.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.smart.manufacture.R;

/**
 * Instances come only from bind, because the constructor is private, so every field is non-null
 * once a binding exists.
 */
public final class ViewSearchBinding implements ViewBinding {
    /**
     * Same object as relHolder, because bind casts the root view for both.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText editText;

    /**
     * Typed as TextView, so the view with this id must be a TextView or a subclass, or the
     * assignment in bind throws ClassCastException.
     */
    @NonNull
    public final TextView imgBack;

    @NonNull
    public final ImageView imgClear;

    @NonNull
    public final ImageView imgHeader;

    @NonNull
    public final ImageView imgQRCode;

    @NonNull
    public final LinearLayout linearItemsHolder;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Not found by id: bind casts the root view itself into this field.
     */
    @NonNull
    public final RelativeLayout relHolder;

    @NonNull
    public final RelativeLayout relHolder2;

    /**
     * Only stores references; bind has already checked that none is null.
     */
    private ViewSearchBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
            @NonNull EditText editText, @NonNull TextView imgBack, @NonNull ImageView imgClear,
            @NonNull ImageView imgHeader, @NonNull ImageView imgQRCode,
            @NonNull LinearLayout linearItemsHolder, @NonNull RecyclerView recycler,
            @NonNull RelativeLayout relHolder, @NonNull RelativeLayout relHolder2) {
        this.rootView = rootView;
        this.divider = divider;
        this.editText = editText;
        this.imgBack = imgBack;
        this.imgClear = imgClear;
        this.imgHeader = imgHeader;
        this.imgQRCode = imgQRCode;
        this.linearItemsHolder = linearItemsHolder;
        this.recycler = recycler;
        this.relHolder = relHolder;
        this.relHolder2 = relHolder2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater build the root's LayoutParams
        // from it while still returning the inflated root, not the parent.
        View root = inflater.inflate(R.layout.view_search, parent, false);
        // Attaching happens here instead, so parent must be non-null whenever attachToParent is
        // true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewSearchBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one ends in an exception naming its id.
        int id;
        // id is reassigned before each lookup, so after any break it still holds the id whose view
        // was not found, and the throw below reports that id.
        missingId: {
            id = R.id.divider;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.editText;
            EditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }

            id = R.id.imgBack;
            TextView imgBack = ViewBindings.findChildViewById(rootView, id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.imgClear;
            ImageView imgClear = ViewBindings.findChildViewById(rootView, id);
            if (imgClear == null) {
                break missingId;
            }

            id = R.id.imgHeader;
            ImageView imgHeader = ViewBindings.findChildViewById(rootView, id);
            if (imgHeader == null) {
                break missingId;
            }

            id = R.id.imgQRCode;
            ImageView imgQRCode = ViewBindings.findChildViewById(rootView, id);
            if (imgQRCode == null) {
                break missingId;
            }

            id = R.id.linearItemsHolder;
            LinearLayout linearItemsHolder = ViewBindings.findChildViewById(rootView, id);
            if (linearItemsHolder == null) {
                break missingId;
            }

            id = R.id.recycler;
            RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
            if (recycler == null) {
                break missingId;
            }

            // Taken straight from the root because a child lookup would not return the root; the
            // cast throws if the layout root is not a RelativeLayout.
            RelativeLayout relHolder = (RelativeLayout) rootView;

            id = R.id.relHolder2;
            RelativeLayout relHolder2 = ViewBindings.findChildViewById(rootView, id);
            if (relHolder2 == null) {
                break missingId;
            }

            // The root is cast again for rootView, so rootView and relHolder are the same
            // instance.
            return new ViewSearchBinding((RelativeLayout) rootView, divider, editText, imgBack,
                    imgClear, imgHeader, imgQRCode, linearItemsHolder, recycler, relHolder,
                    relHolder2);
        }
        // getResourceName gives the package:type/entry form, e.g.
        // "com.galdarix.smart.manufacture:id/recycler" when the recycler lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
