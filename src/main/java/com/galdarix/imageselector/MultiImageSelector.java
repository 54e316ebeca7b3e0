package com.galdarix.imageselector;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Builds the intent that opens MultiImageSelectorActivity. The chosen paths come back in the
 * result intent as the string array list "select_result".
 */
public class MultiImageSelector {

    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_SELECT_COUNT = "max_select_count";
    public static final String EXTRA_SELECT_MODE = "select_count_mode";
    public static final String EXTRA_DEFAULT_SELECTED_LIST = "default_list";
    public static final String EXTRA_SELECT_LOCAL_ALBUM_BTN_STYLE = "select_local_album_btn_style";
    public static final String EXTRA_RESULT = "select_result";

    /** Select mode: one image, returned as soon as it is tapped. */
    public static final int MODE_SINGLE = 0;
    /** Select mode: up to count images, returned with the done button. */
    public static final int MODE_MULTI = 1;

    private static final int DEFAULT_COUNT = 9;

    private boolean showCamera = true;
    private int count = DEFAULT_COUNT;
    private int mode = MODE_MULTI;
    private boolean selectLocalAlbumBtnStyle = false;
    private ArrayList<String> originData;

    private MultiImageSelector() {
    }

    public static MultiImageSelector create() {
        return new MultiImageSelector();
    }

    public MultiImageSelector showCamera(boolean show) {
        showCamera = show;
        return this;
    }

    public MultiImageSelector count(int count) {
        this.count = count;
        return this;
    }

    public MultiImageSelector single() {
        mode = MODE_SINGLE;
        return this;
    }

    public MultiImageSelector multi() {
        mode = MODE_MULTI;
        return this;
    }

    /** Paths shown as already selected in multi mode. */
    public MultiImageSelector origin(ArrayList<String> images) {
        originData = images;
        return this;
    }

    public MultiImageSelector setSelectLocalAlbumBtnStyle(boolean selectLocalAlbumBtnStyle) {
        this.selectLocalAlbumBtnStyle = selectLocalAlbumBtnStyle;
        return this;
    }

    public Intent createIntent(Context context) {
        Intent intent = new Intent(context, MultiImageSelectorActivity.class);
        intent.putExtra(EXTRA_SHOW_CAMERA, showCamera);
        intent.putExtra(EXTRA_SELECT_COUNT, count);
        if (originData != null) {
            intent.putStringArrayListExtra(EXTRA_DEFAULT_SELECTED_LIST, originData);
        }
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        intent.putExtra(EXTRA_SELECT_LOCAL_ALBUM_BTN_STYLE, selectLocalAlbumBtnStyle);
        return intent;
    }
}
