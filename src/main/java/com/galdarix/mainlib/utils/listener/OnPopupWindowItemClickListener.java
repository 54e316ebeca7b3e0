/*
 * Callbacks a popup invokes for its camera and gallery choices.
 */
package com.galdarix.mainlib.utils.listener;

public interface OnPopupWindowItemClickListener {
    void onCameraClick();

    void onGalleryClick();
}
