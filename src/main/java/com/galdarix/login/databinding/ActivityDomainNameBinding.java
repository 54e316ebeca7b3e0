/*
 * Wraps the inflated activity_domain_name layout and holds a direct reference to its RecyclerView.
 * Callers either use inflate, which builds the view tree and hands it to bind, or call bind on an
 * existing tree. bind finds the RecyclerView by id and casts the root to LinearLayoutCompat before
 * the constructor stores both.
 */
package com.galdarix.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.login.R;

public final class ActivityDomainNameBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final RecyclerView rvDomainName;

    private ActivityDomainNameBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull RecyclerView rvDomainName) {
        this.rootView = rootView;
        this.rvDomainName = rvDomainName;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityDomainNameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDomainNameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false here and adding the view by hand below keeps the inflater returning the
        // layout root rather than the parent. When attachToParent is true, parent must be non-null
        // or addView throws.
        View root = inflater.inflate(R.layout.activity_domain_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityDomainNameBinding bind(@NonNull View rootView) {
        int id;
        // A missing view breaks out of this labeled block, so the code after it can report which
        // id failed instead of building a binding with a null field.
        missingId: {
            id = R.id.rv_domain_name;
            RecyclerView rvDomainName = ViewBindings.findChildViewById(rootView, id);
            if (rvDomainName == null) {
                break missingId;
            }


            return new ActivityDomainNameBinding((LinearLayoutCompat) rootView, rvDomainName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
