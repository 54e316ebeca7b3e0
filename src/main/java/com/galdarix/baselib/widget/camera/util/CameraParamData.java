package com.galdarix.baselib.widget.camera.util;

import android.app.Activity;

/**
 * What a camera screen is opened with: the lens and whether the shot is shown before it is
 * returned. The activity is kept for the caller and is not part of the JSON form.
 */
public class CameraParamData {

    private final boolean frontCamera;
    private final boolean showPreview;
    private final transient Activity activity;

    private CameraParamData(Builder builder) {
        frontCamera = builder.frontCamera;
        showPreview = builder.showPreview;
        activity = builder.activity;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public boolean isShowPreview() {
        return showPreview;
    }

    public static class Builder {
        private boolean frontCamera;
        private boolean showPreview;
        private Activity activity;

        public Builder setFrontCamera(boolean frontCamera) {
            this.frontCamera = frontCamera;
            return this;
        }

        public Builder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setShowPreview(boolean showPreview) {
            this.showPreview = showPreview;
            return this;
        }

        public CameraParamData build() {
            return new CameraParamData(this);
        }
    }
}
