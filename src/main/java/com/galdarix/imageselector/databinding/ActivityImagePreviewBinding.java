/*
 * Binds activity_image_preview's views to typed fields. inflate builds the layout and hands its
 * root to bind. bind looks up iv_back and image by id and builds the holder from them. If either
 * lookup finds nothing, bind throws a NullPointerException naming the missing id's resource name.
 */
package com.galdarix.imageselector.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galdarix.imageselector.R;

/**
 * Typed handle on activity_image_preview. The root must be a RelativeLayout holding an ImageView
 * of id iv_back (the back button) and an ImageView of id image (the picture).
 */
public final class ActivityImagePreviewBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView backButton;

    @NonNull
    public final ImageView image;

    private ActivityImagePreviewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
            @NonNull ImageView image) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.image = image;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the parent supply layout params, and the
        // view is added by hand only when attachToParent asks for it.
        View root = inflater.inflate(R.layout.activity_image_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityImagePreviewBinding bind(@NonNull View rootView) {
        int id;
        // A break skips the constructor and lands on the throw with id still set to the failed
        // lookup; if iv_back is found but image is not, id is R.id.image.
        missingId: {
            id = R.id.iv_back;
            ImageView backButton = ViewBindings.findChildViewById(rootView, id);
            if (backButton == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = ViewBindings.findChildViewById(rootView, id);
            if (image == null) {
                break missingId;
            }

            return new ActivityImagePreviewBinding((RelativeLayout) rootView, backButton, image);
        }
        // getResourceName turns the int id into its package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
