/*
 * Runs the image picker screen. It reads the limit, mode, camera flag and preselected paths from
 * the starting intent, sets up the toolbar, and on first creation adds MultiImageSelectorFragment
 * with those settings. The fragment reports picks back through the ImageSelectorCallback methods,
 * and each of them edits resultList, the only selection state kept here. That list is saved across
 * recreation and returned as "select_result" with RESULT_OK. Single picks and camera shots return
 * at once, multi picks wait for the done item, and the back arrow returns RESULT_CANCELED.
 */
package com.galdarix.imageselector;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.galdarix.mainlib.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Hosts MultiImageSelectorFragment. Opened with the intent of MultiImageSelector.createIntent; the
 * chosen paths go back as the string array list "select_result" with RESULT_OK.
 */
public class MultiImageSelectorActivity extends BaseActivity implements ImageSelectorCallback {

    private final ArrayList<String> resultList = new ArrayList<>();
    /**
     * Only passed on to the fragment in its arguments; the callbacks below take whatever paths the
     * fragment reports.
     */
    private int maxSelectCount;
    /**
     * Stays null in single mode, which is why updateDoneText checks for null.
     */
    private MenuItem doneItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mis_activity_default);

        Intent intent = getIntent();
        maxSelectCount = intent.getIntExtra(MultiImageSelector.EXTRA_SELECT_COUNT, 9);
        int mode = intent.getIntExtra(MultiImageSelector.EXTRA_SELECT_MODE, MultiImageSelector.MODE_MULTI);
        boolean showCamera = intent.getBooleanExtra(MultiImageSelector.EXTRA_SHOW_CAMERA, true);
        // After recreation the saved list wins over the intent's, so picks made before a rotation
        // survive; both sources use the same key.
        ArrayList<String> defaultList = savedInstanceState != null
                ? savedInstanceState.getStringArrayList(MultiImageSelector.EXTRA_DEFAULT_SELECTED_LIST)
                : intent.getStringArrayListExtra(MultiImageSelector.EXTRA_DEFAULT_SELECTED_LIST);
        // Single mode ignores preselected paths, so resultList starts empty and
        // onSingleImageSelected returns just the tapped path.
        if (mode == MultiImageSelector.MODE_MULTI && defaultList != null) {
            resultList.addAll(defaultList);
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        if (mode == MultiImageSelector.MODE_MULTI) {
            doneItem = toolbar.getMenu().add(R.string.mis_action_done);
            doneItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            toolbar.setOnMenuItemClickListener(item -> {
                // The isEmpty check backs up the item's disabled state, so an empty result is
                // never returned from here.
                if (item == doneItem && !resultList.isEmpty()) {
                    returnResult();
                }
                return true;
            });
            // Sets the starting state: with no preselected paths the done item begins disabled.
            updateDoneText();
        }

        // On recreation the fragment manager restores the existing fragment with its earlier
        // arguments, so adding another here would put a second grid on screen.
        if (savedInstanceState == null) {
            Bundle bundle = new Bundle();
            bundle.putInt(MultiImageSelector.EXTRA_SELECT_COUNT, maxSelectCount);
            bundle.putInt(MultiImageSelector.EXTRA_SELECT_MODE, mode);
            bundle.putBoolean(MultiImageSelector.EXTRA_SHOW_CAMERA, showCamera);
            bundle.putStringArrayList(MultiImageSelector.EXTRA_DEFAULT_SELECTED_LIST, resultList);
            MultiImageSelectorFragment fragment = new MultiImageSelectorFragment();
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.image_grid, fragment)
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putStringArrayList(MultiImageSelector.EXTRA_DEFAULT_SELECTED_LIST, resultList);
    }

    private void updateDoneText() {
        if (doneItem == null) {
            return;
        }
        // The fragment shows the count (tv_multi_count), so the button only says done.
        doneItem.setEnabled(!resultList.isEmpty());
    }

    private void returnResult() {
        Intent data = new Intent();
        // Example: in multi mode, picking a.jpg, then b.jpg, then unpicking a.jpg returns [b.jpg].
        data.putStringArrayListExtra(MultiImageSelector.EXTRA_RESULT, resultList);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public void onSingleImageSelected(String path) {
        resultList.add(path);
        returnResult();
    }

    @Override
    public void onImageSelected(String path) {
        // The contains check keeps a path from being listed twice if the fragment reports it
        // again.
        if (!resultList.contains(path)) {
            resultList.add(path);
        }
        updateDoneText();
    }

    @Override
    public void onImageUnselected(String path) {
        // Removes the first equal path; a path that is not in the list changes nothing.
        resultList.remove(path);
        updateDoneText();
    }

    @Override
    public void onCameraShot(File imageFile) {
        // A null file leaves the screen open and the list unchanged.
        if (imageFile != null) {
            // Lets the gallery list the new picture.
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(imageFile)));
            // In multi mode the shot is added after any earlier picks, so [a.jpg] plus a shot
            // returns [a.jpg, shot path].
            resultList.add(imageFile.getAbsolutePath());
            returnResult();
        }
    }
}
