/*
 * Lets the user browse device images in a four-column grid, filter them by folder and pick one or
 * several, passing each pick to the hosting activity through ImageSelectorCallback. Once the view
 * exists, loader 0 on the activity's LoaderManager queries MediaStore for JPEG and PNG files,
 * newest first. The cursor is handled on the UI thread 100 ms later by loadImages, which fills the
 * grid, groups images by parent directory and feeds the folder popup. In multi mode resultList
 * holds the chosen paths and drives the counter; the camera cell writes to tempFile, which
 * survives recreation through saved state.
 */
package com.galdarix.imageselector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.galdarix.imageselector.adapter.FolderAdapter;
import com.galdarix.imageselector.adapter.ImageGridAdapter;
import com.galdarix.imageselector.bean.CFolder;
import com.galdarix.imageselector.bean.CImage;
import com.galdarix.mainlib.bean.LanguageDataBean;
import com.galdarix.mainlib.utils.ktx.AppExtKt;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MultiImageSelectorFragment extends Fragment {

    // 结果数据
    private ArrayList<String> resultList = new ArrayList<>();
    // 文件夹数据
    private Map<String, CFolder> folders;
    // 图片Grid
    private RecyclerView recyclerView;
    // 选择数量提示
    private TextView countText;
    // 添加图片, 查看图片处理类
    private ImageSelectorCallback callback;
    // 图片Grid的Adapter
    private ImageGridAdapter imageAdapter;
    // 文件夹Adapter
    private FolderAdapter folderAdapter;
    // 底部栏，弹出框的锚点
    private View footer;
    // 文件夹切换按钮
    private TextView categoryButton;
    // 弹出框
    private ListPopupWindow folderPopupWindow;
    // 配置
    private boolean showCamera;
    /**
     * Upper bound on resultList; only used in multi mode, where the add branch of selectImage
     * refuses further picks once the list size equals it.
     */
    private int maxSelectCount;
    /**
     * 1 means multi-select with checkboxes and a counter, 0 means a tap picks one image at once;
     * without arguments the field keeps the int default 0.
     */
    private int selectCountMode;
    // 图片分割
    private GridDecoration gridDecoration;

    /**
     * Set by the first non-empty cursor so later cursor deliveries from the same loader are
     * ignored rather than rebuilding the folder map.
     */
    private boolean dataLoaded = false;
    String allFolderName = "";
    String imageNotExistMsg = "";
    String noCameraMsg = "";
    String amountLimitMsg = "";
    /**
     * Prefix of the counter text; replaced by the localized label when one is available.
     */
    private String selectedLabel = "Selected";

    /**
     * Target of the camera capture; kept until the result arrives and restored from saved state if
     * the fragment is recreated meanwhile.
     */
    private File tempFile;


    private void initFolderPopup() {
        Point windowSize = ImageFileUtils.getScreenSize(requireActivity());
        final int width = windowSize.x;
        // The popup takes the full screen width and 0.5625 of its height, so a 1080×1920 screen
        // gives a 1080×1080 list anchored above the footer.
        final int height = (int) (windowSize.y * 0.5625f);
        folderPopupWindow = new ListPopupWindow(requireActivity());
        folderPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        folderPopupWindow.setAdapter(folderAdapter);
        folderPopupWindow.setContentWidth(width);
        folderPopupWindow.setWidth(width);
        folderPopupWindow.setHeight(height);
        folderPopupWindow.setAnchorView(footer);
        folderPopupWindow.setModal(true);
        folderPopupWindow.setOnItemClickListener((AdapterView<?> adapterView, View view, int position, long l) -> onFolderSelected(adapterView, view, position, l));
    }

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    /**
     * Position 0 is always the all-images folder because loadImages puts it first in the list, so
     * only that entry shows the camera cell, and only when showCamera is set.
     */
    private void onFolderSelected(AdapterView<?> adapterView, View view, int i, long l) {
        folderAdapter.setSelectedPosition(i);
        folderPopupWindow.dismiss();

        CFolder folder = (CFolder) adapterView.getAdapter().getItem(i);
        if (null != folder) {
            imageAdapter.setImages(folder.getImages());
            categoryButton.setText(folder.getName());
        }
        if (i == 0) {
            imageAdapter.setShowCamera(showCamera);
        } else {
            imageAdapter.setShowCamera(false);
        }
        // Posted so the scroll runs after the adapter has taken the new image list.
        recyclerView.post(() -> scrollToTop());
    }

    /**
     * 选择图片操作
     */
    private void selectImage(CImage image, int modeType) {
        if (image == null) {
            return;
        }
        if (modeType == 1) {
            if (resultList.contains(image.getPath())) {
                resultList.remove(image.getPath());
                if (null != callback) {
                    callback.onImageUnselected(image.getPath());
                }
            } else {
                // 判断选择数量问题
                if (maxSelectCount == resultList.size()) {
                    Toast.makeText(getActivity(), amountLimitMsg, Toast.LENGTH_SHORT).show();
                    return;
                }
                resultList.add(image.getPath());
                if (null != callback) {
                    callback.onImageSelected(image.getPath());
                }
            }
            imageAdapter.toggleSelection(image);
            updateCountText(resultList.size(), maxSelectCount);
        } else if (modeType == 0) {
            if (null != callback) {
                callback.onSingleImageSelected(image.getPath());
            }
        }
    }

    /**
     * 更新已选择数量
     */
    private void updateCountText(int count, int maxCount) {
        // The count and maximum are formatted into the string resource and appended to the
        // localized label.
        countText.setText(selectedLabel + getResources().getString(R.string.mis_action_button_string, count, maxCount));
    }

    /**
     * The popup is built lazily on the first tap, since it needs the folder adapter and footer
     * created in onCreateView.
     */
    private void toggleFolderPopup(View anchorView) {
        if (null == folderPopupWindow)
            initFolderPopup();
        if (folderPopupWindow.isShowing()) {
            folderPopupWindow.dismiss();
        } else {
            folderPopupWindow.show();
            int index = folderAdapter.getSelectedPosition();
            // Scrolls the list to one row above the selected folder so the selection is not pinned
            // at the very top; position 0 stays 0. Example: selected folder 3 makes row 2 the
            // first visible row.
            if (0 != index) {
                index = index - 1;
            }
            folderPopupWindow.getListView().setSelection(index);
        }
    }

    /**
     * 开启相机，拍照
     */
    private void openCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A capture intent is only sent when some camera app can handle it; otherwise the
        // no-camera message is shown.
        if (captureIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            try {
                tempFile = ImageFileUtils.createTmpFile(getActivity());
            } catch (IOException e) {
                e.printStackTrace();
            }

            // 有文件了
            if (tempFile != null && tempFile.exists()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    captureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                    Uri uri = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".fileprovider", tempFile);
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                } else {
                    captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                }
                // Request code 100 is the value onActivityResult checks for.
                startActivityForResult(captureIntent, 100);
            } else {
                // 创建文件失败
                Toast.makeText(getActivity(), imageNotExistMsg, Toast.LENGTH_SHORT).show();
            }
        } else {
            // App没有系统相机
            Toast.makeText(getActivity(), noCameraMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode != Activity.RESULT_OK) {
                // Deletes the unused capture file on cancel or failure; after the first pass
                // tempFile is null, so the next check breaks out.
                while (true) {
                    if (!(tempFile != null && tempFile.exists()))
                        break;
                    tempFile.delete();
                    tempFile = null;
                }
            } else {
                // On success the file written by the camera app is passed to the callback as the
                // shot.
                if (null != tempFile) {
                    if (null != callback) {
                        callback.onCameraShot(tempFile);
                    }
                }
            }
        }

    }

    @SuppressWarnings("all")
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The context must be a MultiImageSelectorActivity; any other type fails the cast and
            // is rethrown with an explanatory message. The object from get() is kept directly in
            // callback.
            WeakReference<MultiImageSelectorActivity> weakReference = new WeakReference<>((MultiImageSelectorActivity) context);
            callback = (ImageSelectorCallback) weakReference.get();
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity must implement MultiImageSelectorFragment.Callback interface...");

        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        // The popup is sized from the screen at build time, so it is closed before a configuration
        // change rather than left with stale dimensions.
        if (null != folderPopupWindow) {
            if (folderPopupWindow.isShowing()) {
                folderPopupWindow.dismiss();
            }
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mis_fragment_multi_image, container, false);

        countText = view.findViewById(R.id.tv_multi_count);
        recyclerView = view.findViewById(R.id.recycler_view);
        footer = view.findViewById(R.id.footer);
        categoryButton = view.findViewById(R.id.category_btn);
        allFolderName = getResources().getString(R.string.mis_folder_all);
        imageNotExistMsg = getResources().getString(R.string.mis_error_image_not_exist);
        noCameraMsg = getResources().getString(R.string.mis_msg_no_camera);
        amountLimitMsg = getResources().getString(R.string.mis_msg_amount_limit);

        // Localized texts from the app's language data override the resource defaults only when
        // non-empty; any failure while reading them leaves the defaults.
        try {
            LanguageDataBean language = AppExtKt.getLanguage();
            if (language != null) {
                allFolderName = !TextUtils.isEmpty(language.getGTM_All_photos()) ? language.getGTM_All_photos() : allFolderName;
                selectedLabel = !TextUtils.isEmpty(language.getGTM_Selected()) ? language.getGTM_Selected() : "Selected";
                imageNotExistMsg = !TextUtils.isEmpty(language.getGTM_picture_error()) ? language.getGTM_picture_error() : imageNotExistMsg;
                noCameraMsg = !TextUtils.isEmpty(language.getGTM_no_camera()) ? language.getGTM_no_camera() : noCameraMsg;
                amountLimitMsg = !TextUtils.isEmpty(language.getGTM_the_maximum_number()) ? language.getGTM_the_maximum_number() : amountLimitMsg;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getArguments() != null) {
            // Without a bundle these defaults are not applied and the fields keep 0, so
            // maxSelectCount is 0 and the fragment runs in single-pick mode.
            maxSelectCount = getArguments().getInt("max_select_count", 1);
            showCamera = getArguments().getBoolean("show_camera", false);
            selectCountMode = getArguments().getInt("select_count_mode", 1);
        }
        if (selectCountMode == 1) {
            ArrayList<String> tmp = null;
            if (getArguments() != null) {
                tmp = getArguments().getStringArrayList("default_list");
            }
            // The preselected list replaces resultList only when it has entries, so an empty or
            // missing list keeps the fresh empty list.
            if (tmp != null && tmp.size() > 0) {
                resultList = tmp;
            }
            countText.setVisibility(View.VISIBLE);
            updateCountText(resultList.size(), maxSelectCount);
        }

        folderAdapter = new FolderAdapter(requireActivity());

        imageAdapter = new ImageGridAdapter(requireActivity(), showCamera);
        imageAdapter.setShowCheckbox((selectCountMode == 1) ? true : false);
        categoryButton.setText(allFolderName);
        categoryButton.setOnClickListener(this::toggleFolderPopup);
        // Guarded so the spacing decoration is not added more than once to the grid.
        if (gridDecoration == null) {
            gridDecoration = new GridDecoration(requireActivity(), R.dimen.mis_space_size, R.dimen.mis_space_size);
            recyclerView.addItemDecoration(gridDecoration);
        }
        final GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        recyclerView.setAdapter(imageAdapter);

        imageAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {

            @Override
            public void onCameraClick() {
                openCamera();
            }

            @Override
            public void onItemClick(CImage image) {
                // In multi mode a tap opens the preview and selection happens through
                // onItemSelect; in single mode a tap selects directly.
                if (selectCountMode == 1) {
                    if (image == null) return;
                    ImagePreviewActivity.start(requireContext(), image.getPath());
                } else {
                    selectImage(image, selectCountMode);
                }
            }

            @Override
            public void onItemSelect(CImage image) {
                selectImage(image, selectCountMode);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Glide is not touched once the activity is finishing.
                if (requireActivity().isFinishing()) {
                    return;
                }
                // Image loading pauses while the grid moves and resumes when it settles, to avoid
                // decoding rows that scroll past.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(recyclerView.getContext()).pauseRequests();
                } else {
                    Glide.with(recyclerView.getContext()).resumeRequests();
                }
            }
        });
        return view;
    }

    /**
     * Callbacks for the MediaStore query; the cursor is handed to loadImages, which builds the
     * folder model and updates both adapters.
     */
    private final LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        // Column order matters: index 0 is the file path, 1 the name, 2 the date added, 3 the MIME
        // type, 4 the size; the queries and loadImages address columns by these indexes.
        private final String[] IMAGE_PROJECTION = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED, MediaStore.Images.ImageColumns.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID};

        // Shared across calls but reset at the start of each checkFileExists, so only the latest
        // result counts.
        boolean fileExists = false;

        private boolean checkFileExists(String imagePath) {
            fileExists = false;
            if (!TextUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                fileExists = file.exists();
            }
            return fileExists;
        }

        private void loadImages(Cursor data) {
            try {
                long loadStart = System.currentTimeMillis();
                // A null cursor before anything has loaded is treated like an empty gallery: the
                // "openAlbum" event is posted and the activity finishes. After a successful load
                // any later cursor is ignored.
                if (data == null || dataLoaded) {
                    if (!dataLoaded) {
                        EventBus.getDefault().post("openAlbum");
                        requireActivity().finish();
                    }
                    return;
                }
                if (data.getCount() > 0) {
                    dataLoaded = true;
                    if (folders == null) {
                        folders = new HashMap<>();
                    }
                    CFolder allImagesFolder = new CFolder();
                    allImagesFolder.setName(allFolderName);
                    // The all-images entry is keyed by an empty string in the same map as the real
                    // directories, so no directory path can match it.
                    allImagesFolder.setPath(Environment.getExternalStorageDirectory().getPath());
                    allImagesFolder.setImages(new ArrayList<CImage>());
                    folders.put("", allImagesFolder);
                    List<CImage> tempImages = new ArrayList<>();
                    // Rows whose file is missing on disk or whose name is empty are skipped;
                    // continue in a do-while still reaches moveToNext, so the cursor advances.
                    data.moveToFirst();
                    do {

                        String imagePath = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        String name = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        long dateTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                        if (checkFileExists(imagePath)) {
                            if (TextUtils.isEmpty(name)) {
                                continue;
                            }
                            CImage image = new CImage(imagePath, name, dateTime);
                            tempImages.add(image);
                        }
                    } while (data.moveToNext());
                    allImagesFolder.setImages(tempImages);
                    if (tempImages.size() > 0) {
                        // Because the query sorts by date descending, the first kept image is the
                        // newest and becomes the cover.
                        allImagesFolder.setCover(tempImages.get(0));
                    }
                    LogUtils.i("相册耗时", "耗时----" + (System.currentTimeMillis() - loadStart));
                    imageAdapter.setImages(tempImages);
                    int size = tempImages.size();
                    // Images are grouped by absolute parent directory; the first image seen for a
                    // directory creates the folder and is its cover. Example:
                    // /sdcard/DCIM/Camera/a.jpg creates folder "Camera" keyed by
                    // /sdcard/DCIM/Camera, and later images there are appended.
                    for (int i = 0; i < size; i++) {
                        CImage image = tempImages.get(i);
                        File imageFile = new File(image.getPath());
                        File folderFile = imageFile.getParentFile();
                        if (folderFile == null || !folderFile.exists()) {
                            continue;
                        }

                        CFolder folder = folders.get(folderFile.getAbsolutePath());
                        if (folder == null) {
                            folder = new CFolder();
                            folder.setName(folderFile.getName());
                            folder.setPath(folderFile.getAbsolutePath());
                            folder.setCover(image);
                            List<CImage> imageList = new ArrayList<>();
                            imageList.add(image);
                            folder.setImages(imageList);
                            folders.put(folderFile.getAbsolutePath(), folder);
                        } else {
                            folder.getImages().add(image);
                        }
                    }
                    // Restores checkmarks for paths passed in through default_list once the images
                    // exist in the adapter.
                    if (resultList != null && resultList.size() > 0) {
                        imageAdapter.selectImages(resultList);
                    }
                    // The all-images entry is taken out of the map and put first explicitly,
                    // because HashMap iteration order would not keep it at position 0; the other
                    // folders follow in map order.
                    folders.remove("");
                    List<CFolder> folderList = new ArrayList<>();
                    folderList.add(allImagesFolder);
                    folderList.addAll(folders.values());
                    folderAdapter.setFolders(folderList);
                } else {
                    EventBus.getDefault().post("openAlbum");
                    requireActivity().finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void scheduleImageLoad(Loader loader, final Cursor data) {
            // Processing is delayed 100 ms on the main thread; adapters are changed there, so the
            // work must stay on the UI thread.
            ThreadUtils.runOnUiThreadDelayed(() -> {
                loadImages(data);
            }, 100);


        }

        @NonNull
        @Override
        public Loader onCreateLoader(int i, @Nullable Bundle bundle) {


            // Loader 0 lists all non-empty JPEG and PNG images, newest first. Loader 1 matches
            // images whose path contains the bundle's "path" value and so needs a non-null bundle;
            // any other id yields null.
            if (i == 0) {
                return new CursorLoader(requireActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                        IMAGE_PROJECTION[4] + ">0 AND (" + IMAGE_PROJECTION[3] + "=? OR " + IMAGE_PROJECTION[3] + "=?) ", new
                        String[]{"image/jpeg", "image/png"}, IMAGE_PROJECTION[2] + " DESC");
            } else if (i == 1) {
                return new CursorLoader(requireActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                        IMAGE_PROJECTION[4] + ">0 AND " + IMAGE_PROJECTION[0] + " like ?",
                        new String[]{"%" + bundle.getString("path") + "%"}, IMAGE_PROJECTION[2] + " DESC");
            }
            return null;
        }

        @Override
        public void onLoadFinished(@NonNull Loader loader, Object o) {
            Cursor cursor = (Cursor) o;
            scheduleImageLoad(loader, cursor);
        }

        @Override
        public void onLoaderReset(@NonNull Loader loader) {

        }
    };

    @Override
    public void onDestroy() {
        // Detaches the adapter so the grid's views are released along with the fragment.
        recyclerView.setAdapter(null);
        recyclerView = null;
        if (null != callback)
            callback = null;
        // Loader 0 was registered on the activity's LoaderManager, which outlives this fragment,
        // so it is destroyed here to stop further deliveries to these callbacks.
        LoaderManager.getInstance(requireActivity()).destroyLoader(0);
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存拍照用的临时文件
        outState.putSerializable("key_temp_file", tempFile);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Started only after the view exists, since the delivered cursor updates the grid and
        // folder adapters created in onCreateView.
        LoaderManager manager = LoaderManager.getInstance(requireActivity());
        manager.initLoader(0, null, loaderCallbacks);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Restores the capture file so onActivityResult can deliver or delete it after recreation.
        if (null != savedInstanceState) {
            tempFile = (File) savedInstanceState.getSerializable("key_temp_file");
        }
    }

}
