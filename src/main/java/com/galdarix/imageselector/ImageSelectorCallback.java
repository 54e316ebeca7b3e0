package com.galdarix.imageselector;

import java.io.File;

/**
 * Implemented by the activity that hosts MultiImageSelectorFragment or MultiImageSelectorFragment2.
 */
public interface ImageSelectorCallback {

    /** In single mode: the one image chosen. */
    void onSingleImageSelected(String path);

    /** In multi mode: an image added to the selection. */
    void onImageSelected(String path);

    /** In multi mode: an image taken out of the selection. */
    void onImageUnselected(String path);

    /** The picture taken with the camera. */
    void onCameraShot(File imageFile);
}
