/*
 * Binds vp_fragment, whose root is itself the RecyclerView, so recycler and getRoot return the
 * same object and no child lookup is done.
 */
package com.galdarix.smart.manufacture.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galdarix.smart.manufacture.R;

public final class VpFragmentBinding implements ViewBinding {
    @NonNull
    private final RecyclerView rootView;

    @NonNull
    public final RecyclerView recycler;

    private VpFragmentBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public RecyclerView getRoot() {
        return rootView;
    }

    @NonNull
    public static VpFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the root itself comes back; parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.vp_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VpFragmentBinding bind(@NonNull View rootView) {
        // @NonNull is not enforced at run time, so a null root is rejected here with a
        // NullPointerException whose message is "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is not a RecyclerView.
        RecyclerView recycler = (RecyclerView) rootView;

        return new VpFragmentBinding((RecyclerView) rootView, recycler);
    }
}
