/*
 * Shows the device's images in a four-column grid with a popup list of folders, and lets the user
 * pick images, preview them or take a new photo. onCreateView reads options from the arguments,
 * builds the adapters and starts ImagesViewModel, whose LiveData feed the grid, the folder list
 * and a finish signal. A separate CursorLoader path can fill the same adapters page by page,
 * collecting folders in folderMap and in an all-photos folder. Selection changes, single picks and
 * camera shots reach the host activity through callback, which onAttach takes from the context.
 * The camera's temp file survives recreation through the saved-state bundle.
 */
package com.galdarix.imageselector;

import android.annotation.SuppressLint;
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
import android.util.Log;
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
import androidx.lifecycle.ViewModelProvider;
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
import com.galdarix.imageselector.viewmodels.ImagesViewModel;
import com.galdarix.mainlib.bean.LanguageDataBean;
import com.galdarix.mainlib.utils.ktx.AppExtKt;

import org.jetbrains.annotations.NotNull;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Multi image selector Fragment
 */
public class MultiImageSelectorFragment2 extends Fragment {

    /**
     * Target file handed to the camera app; kept until onActivityResult so the shot can be
     * reported, or deleted when the capture is cancelled.
     */
    private File tempFile;

    // Max number of images that can be selected
    private int maxSelectCount;

    // Whether show camera
    private boolean showCamera=false;
    /**
     * 1 means multi-select with checkboxes and a count label, 0 means one tap reports a single
     * image; with no arguments it stays at the field default 0.
     */
    private int selectCountMode;
    /**
     * Paths of the chosen images; with a non-empty default_list argument this field becomes that
     * very list object.
     */
    private ArrayList<String> selectedImages = new ArrayList<>();

    private RecyclerView recyclerView;
    private ImageGridAdapter imageGridAdapter;
    private FolderAdapter folderAdapter;

    private ListPopupWindow folderPopupWindow;

    private TextView categoryButton;
    private View footerView;
    private TextView countTextView;
    /**
     * Set once a page returns fewer than pageSize rows; after that, further loader results are
     * ignored.
     */
    private boolean loadedAll = false;
    private ImageSelectorCallback callback;
    private String selectedText = "Selected";
    String allPhotosText= "";

    String imageNotExistText = "";
    String noCameraText = "";
    String amountLimitText = "";


    /**
     * Pseudo-folder holding every image; it is registered in folderMap under the storage root path
     * and placed first in the folder list by refreshAlbums.
     */
    CFolder allFolder = new CFolder();
    private final String[] projection = {MediaStore.Images.ImageColumns.DATA, MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media._ID};
    /**
     * Zero-based page for the cursor path; the query offset is currentPage times pageSize.
     */
    private int currentPage = 0;
    private final int pageSize = 10;
    /**
     * Folders keyed by absolute parent directory path; created once per fragment instance, so it
     * outlives a recreated view.
     */
    private Map<String, CFolder> folderMap;

    private void setFolders(List<CFolder> dataList) {
        folderAdapter.replaceFolders(dataList);

    }

    /**
     * Observer of the ViewModel's no-data signal: on true it tells EventBus subscribers to open
     * the album and closes the host activity.
     */
    private void finishOnFlag(Boolean flag) {
        if (flag) {
            EventBus.getDefault().post("openAlbum");
            requireActivity().finish();
        }
    }

    /**
     * Runs after the last page: the cover becomes the first image, which is the newest in
     * DATE_ADDED DESC order, preselected paths are marked in the grid, and allFolder is taken out
     * of the map so the folder list holds it once, at index 0, followed by the real folders in map
     * order.
     */
    private void refreshAlbums() {
        List<CImage> imageWs = allFolder.getImages();
        if (!imageWs.isEmpty()) allFolder.setCover(imageWs.get(0));
        if (selectedImages != null && !selectedImages.isEmpty())
            imageGridAdapter.selectImages(selectedImages);
        folderMap.remove(allFolder.getPath());
        List<CFolder> folders = new ArrayList<>();
        folders.add(allFolder);
        folders.addAll(folderMap.values());
        folderAdapter.setFolders(folders);
    }

    /**
     * Uses restartLoader rather than initLoader, so a new query with the next offset runs even
     * though loader 0 already exists.
     */
    private void loadNextPage() {
        Bundle args = new Bundle();
        args.putInt("page", currentPage);
        LoaderManager.getInstance(requireActivity()).restartLoader(0, args, loaderCallbacks);
    }

    /**
     * Raw-typed callbacks for the paged cursor path; onDestroyView sets this field to null.
     */
    private LoaderManager.LoaderCallbacks loaderCallbacks = new LoaderManager.LoaderCallbacks() {
        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {

            // Paging is done by appending LIMIT and OFFSET to the sort clause; for page 2 this
            // gives DATE_ADDED DESC LIMIT 10 OFFSET 20.
            String sortOrder = projection[2] + " DESC";
            if (args != null) {
                int page = args.getInt("page", 0);
                int offset = page * pageSize;
                Log.e("onLoadFinished", "offset=" + offset);
                sortOrder = sortOrder + " LIMIT " + pageSize + " OFFSET " + offset;
            } else {
                Log.e("onLoadFinished", "args == null" );
            }

            // Id 0 queries images of the two MIME types passed as selection arguments; id 1
            // matches the DATA column against the path from args with LIKE, wrapping it in percent
            // signs.
            if (id == 0) {
                return new CursorLoader(requireActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        projection[4] + ">0 AND " + projection[3] + "=? OR " + projection[3] + "=? ", new String[]{"image/jpeg", "image/png"},
                        sortOrder);
            } else if (id == 1) {
                String mPath = args.getString("path");
                //模糊匹配路径，详情参考sql的like用法
                return new CursorLoader(requireActivity(), MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                        projection[4] + ">0 AND " + projection[0] + " like ?", new String[]{"%" + mPath + "%"}, sortOrder);
            }
            // Any other id gets no loader.
            return null;
        }

        @SuppressLint("CheckResult")
        public void handleLoadFinished(Loader<Cursor> loader, Cursor data) {


            long start = System.currentTimeMillis();

            // A null cursor is treated like an empty library: the album is requested through
            // EventBus and the activity closes.
            if (data == null) {
                EventBus.getDefault().post("openAlbum");
                requireActivity().finish();
                return;
            }

            if (loadedAll) {
                Log.e("onLoadFinished", "分页加载完成");
                return;
            }

            int count = data.getCount(); // 已加载的数量
            Log.e("onLoadFinished", "查询到的条数count=" + count);
            // A short page marks the end: with pageSize 10, a page of 10 rows asks for another
            // page, while a page of 7 rows ends loading and refreshes the albums.
            loadedAll = count < pageSize;
            Log.e("onLoadFinished", "分页加载loaded=" + loadedAll);
            // An empty first page closes the activity; an empty later page does nothing, so
            // refreshAlbums is not run for it.
            if (count > 0) {
                // Reading and the next request run on the main thread, so the adapters and
                // folderMap are only touched there, and readImages finishes before the next page
                // is requested.
                ThreadUtils.runOnUiThread(() -> {
                    readImages(data);
                    if (!loadedAll) {
                        currentPage++;
                        loadNextPage();
                        Log.e("onLoadFinished", "分页加载下一页currentPage=" + currentPage);
                    } else {
                        Log.e("onLoadFinished", "分页加载完成");
                        refreshAlbums();
                    }
                });
            } else if (currentPage <= 0) {
                //图片文件丢失，退出
                EventBus.getDefault().post("openAlbum");
                requireActivity().finish();
            }
            long end = System.currentTimeMillis();
            LogUtils.i("onLoadFinished", "耗时----" + (end - start));


        }

        @Override
        public void onLoadFinished(Loader loader, Object data) {
            // The raw LoaderCallbacks type delivers an Object, so the cursor is cast here before
            // the real handling.
            handleLoadFinished(loader, (Cursor) data);
        }

        @Override
        public void onLoaderReset(@NonNull Loader loader) {

        }
    };

    // Empty constructor is required for Fragment
    // Make sure not to add arguments to the constructor
    // Use `newInstance` instead as shown below
    public MultiImageSelectorFragment2() {

    }

    public static MultiImageSelectorFragment2 newInstance(Bundle bundle) {
        MultiImageSelectorFragment2 fragment = new MultiImageSelectorFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    private ImagesViewModel imagesViewModel;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mis_fragment_multi_image, container, false);

        countTextView = view.findViewById(R.id.tv_multi_count);
        recyclerView = view.findViewById(R.id.recycler_view);
        footerView = view.findViewById(R.id.footer);
        categoryButton = view.findViewById(R.id.category_btn);
        allPhotosText = getResources().getString(R.string.mis_folder_all);

        imageNotExistText = getResources().getString(R.string.mis_error_image_not_exist);
        noCameraText = getResources().getString(R.string.mis_msg_no_camera);
        amountLimitText = getResources().getString(R.string.mis_msg_amount_limit);

        // Strings from the app's language data replace the resource defaults only when non-empty;
        // any exception leaves the defaults in place.
        try {
            LanguageDataBean languageDataBean = AppExtKt.getLanguage();
            if (null != languageDataBean) {
                allPhotosText = TextUtils.isEmpty(languageDataBean.getGTM_All_photos()) ?
                        allPhotosText : languageDataBean.getGTM_All_photos();
                selectedText = TextUtils.isEmpty(languageDataBean.getGTM_Selected()) ?
                        "Selected" : languageDataBean.getGTM_Selected();
                imageNotExistText = TextUtils.isEmpty(languageDataBean.getGTM_picture_error()) ?
                        imageNotExistText : languageDataBean.getGTM_picture_error();
                noCameraText = TextUtils.isEmpty(languageDataBean.getGTM_no_camera()) ?
                        noCameraText : languageDataBean.getGTM_no_camera();
                amountLimitText = TextUtils.isEmpty(languageDataBean.getGTM_the_maximum_number()) ?
                        amountLimitText : languageDataBean.getGTM_the_maximum_number();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //Config adapter and view
        if (getArguments() != null) {
            // Defaults when a key is missing: at most one image, and multi-select mode.
            maxSelectCount = getArguments().getInt("max_select_count", 1);
            showCamera = getArguments().getBoolean("show_camera", false);
            selectCountMode = getArguments().getInt("select_count_mode", 1);
        }
        if (selectCountMode == 1) {
            List<String> dl = getArguments() != null ? getArguments().getStringArrayList("default_list") : null;
            if (dl != null && dl.size() > 0) {
                selectedImages = (ArrayList<String>) dl;
            }
            countTextView.setVisibility(View.VISIBLE);
            updateSelectedCount(selectedImages.size(), maxSelectCount);
        }
        // folderMap is a fragment field, so this check keeps a recreated view from replacing the
        // map already filled.
        if (folderMap == null) {
            folderMap = new HashMap<>();
        }
        // allFolder is reset to an empty image list each time the view is built and registered in
        // folderMap under the external storage root.
        allFolder.setName(allPhotosText);
        allFolder.setPath(Environment.getExternalStorageDirectory().getPath());
        allFolder.setImages(new ArrayList<>());
        folderMap.put(allFolder.getPath(), allFolder);
        folderAdapter = new FolderAdapter(requireActivity());
        imageGridAdapter = new ImageGridAdapter(requireActivity(), showCamera);
        // Checkboxes appear only in multi-select mode.
        imageGridAdapter.setShowCheckbox(selectCountMode == 1);

        categoryButton.setText(allPhotosText);
        categoryButton.setOnClickListener(this::toggleFolderPopup);

        // gridDecoration is also a fragment field, so a recreated view does not stack a second
        // decoration.
        if (gridDecoration == null) {
            gridDecoration = new GridDecoration(requireActivity(), R.dimen.mis_space_size, R.dimen.mis_space_size);
            recyclerView.addItemDecoration(gridDecoration);
        }
        final GridLayoutManager layoutManager = new GridLayoutManager(requireActivity(), 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(imageGridAdapter);

        imageGridAdapter.setOnItemClickListener(new ImageGridAdapter.OnItemClickListener() {
            @Override
            public void onCameraClick() {
                openCamera();
            }

            @Override
            public void onItemClick(CImage imageItem) {

                // In multi-select a tap on the picture opens a preview and the checkbox does the
                // selecting; in single mode the tap itself selects.
                if (selectCountMode == 1) {
                    if (imageItem ==null)return;

                    ImagePreviewActivity.start(requireContext(),imageItem.getPath());
                } else {
                    toggleSelection(imageItem, selectCountMode);
                }
            }

            @Override
            public void onItemSelect(CImage imageItem) {
                toggleSelection(imageItem, selectCountMode);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Glide is paused while the list moves and resumed when it settles, so images load
                // only for rows where scrolling stopped; a finishing activity is skipped.
                if (requireActivity().isFinishing()) {
                    return;
                }
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(recyclerView.getContext()).pauseRequests();
                } else {
                    Glide.with(recyclerView.getContext()).resumeRequests();
                }
            }
        });

        // The all-photos name is given before initAllFolder and loadImages; the three observers
        // use the fragment itself as lifecycle owner.
        imagesViewModel = (new ViewModelProvider(this,
                ViewModelProvider.AndroidViewModelFactory.getInstance(requireActivity().getApplication()))).get(ImagesViewModel.class);
        imagesViewModel.setAllPhotoName(allPhotosText).initAllFolder();
        imagesViewModel.loadImages();
        imagesViewModel.getImagesLiveData().observe(this, this::setImages);
        imagesViewModel.getFoldersLiveData().observe(this, this::setFolders);
        imagesViewModel.getNoDataLiveData().observe(this, this::finishOnFlag);
        return view;
    }

    private void setImages(List<CImage> data) {
        imageGridAdapter.replaceImages(data);

    }

    @Override
    public void onDestroy() {
        // The adapter is detached before the view reference is cleared.
        recyclerView.setAdapter(null);
        recyclerView = null;

        if (callback != null) {
            callback = null;
        }
        super.onDestroy();
        Log.e("onLoadFinished", "onDestroy");

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Loader 0 lives in the activity's LoaderManager, so it is destroyed explicitly here; the
        // ViewModel's onCleared is also called directly.
        LoaderManager.getInstance(requireActivity()).destroyLoader(0);
        if (loaderCallbacks != null) loaderCallbacks = null;
        if (null != imagesViewModel) imagesViewModel.onCleared();
    }

    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // tempFile is saved so a camera result arriving after the fragment is recreated can still
        // find the shot.
        outState.putSerializable("key_temp_file", tempFile);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            tempFile = (File) savedInstanceState.getSerializable("key_temp_file");
        }

    }

    private void initFolderPopup() {
        // The popup is full screen width and 0.5625 of the screen height, e.g. 1080 pixels on a
        // 1920-pixel-tall screen, and is anchored to the footer.
        Point point = ImageFileUtils.getScreenSize(requireActivity());
        int width = point.x;
        int height = (int) (point.y * 0.5625f);

        folderPopupWindow = new ListPopupWindow(requireActivity());
        folderPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        folderPopupWindow.setAdapter(folderAdapter);
        folderPopupWindow.setContentWidth(width);
        folderPopupWindow.setWidth(width);
        folderPopupWindow.setHeight(height);
        folderPopupWindow.setAnchorView(footerView);
        folderPopupWindow.setModal(true);
        folderPopupWindow.setOnItemClickListener(this::onFolderSelected);
    }

    /**
     * Rejects empty paths and paths whose file is no longer on disk.
     */
    private boolean isValidPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        } else {
            return (new File(path)).exists();
        }
    }

    /**
     * 读取图片
     *
     */
    private void readImages(Cursor data) {

        try {

            //读取图片的sd卡路径
            List<CImage> imageList = new ArrayList<>();
            // A do-while after moveToFirst reads the first row; a continue jumps to moveToNext, so
            // skipped rows do not stop the loop.
            data.moveToFirst();
            do {
                String imagePath = data.getString(data.getColumnIndexOrThrow(projection[0]));
                String imageName = data.getString(data.getColumnIndexOrThrow(projection[1]));
                long imageAddDate = data.getLong(data.getColumnIndexOrThrow(projection[2]));

                // Rows with missing files or empty names are dropped entirely.
                if (!isValidPath(imagePath) || TextUtils.isEmpty(imageName)) {
                    continue;
                }

                CImage imageWs = new CImage(imagePath, imageName, imageAddDate);
                imageList.add(imageWs);

                File folder = new File(imagePath).getParentFile();

                // An image whose parent cannot be resolved stays in the page list but joins no
                // folder.
                if (folder == null || !folder.exists()) {
                    continue;
                }

                String fp = folder.getAbsolutePath();
                CFolder officialFolder = folderMap.get(fp);
                // The first image seen for a directory becomes its cover; since rows come newest
                // first, that is the newest one.
                if (officialFolder == null) {
                    officialFolder = new CFolder();
                    officialFolder.setName(folder.getName());
                    officialFolder.setPath(fp);
                    officialFolder.setCover(imageWs);
                    List<CImage> imageWSList = new ArrayList<>();
                    imageWSList.add(imageWs);
                    officialFolder.setImages(imageWSList);
                    folderMap.put(fp, officialFolder);

                } else {
                    officialFolder.getImages().add(imageWs);
                }

            } while (data.moveToNext());

            // The whole page is appended at once to allFolder and the grid; an exception stops the
            // page and nothing read from it is added.
            allFolder.addImages(imageList);
            imageGridAdapter.addImages(imageList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToTop() {
        recyclerView.smoothScrollToPosition(0);
    }

    // Folder 点击
    private void onFolderSelected(AdapterView<?> parent, View view, int position, long id) {
        // Marks the folder, closes the popup and shows that folder's images, with the button text
        // set to the folder name.
        folderAdapter.setSelectedPosition(position);
        folderPopupWindow.dismiss();
        CFolder folder = (CFolder) parent.getAdapter().getItem(position);
        if (null != folder) {
            imageGridAdapter.setImages(folder.getImages());
            categoryButton.setText(folder.getName());
        }

        // The camera cell is offered only at position 0, where refreshAlbums places the all-photos
        // folder.
        if (position == 0) {
            imageGridAdapter.setShowCamera(showCamera);
        } else {
            imageGridAdapter.setShowCamera(false);
        }

        // scroll to top
        recyclerView.post(this::scrollToTop);
    }

    private void toggleFolderPopup(View anchorView) {

        // The popup is built on first use, when folderAdapter already exists.
        if (folderPopupWindow == null) {
            initFolderPopup();
        }

        if (folderPopupWindow.isShowing()) {
            folderPopupWindow.dismiss();
        } else {
            folderPopupWindow.show();
            // The list is positioned one row above the selected folder; a selection at 3 scrolls
            // to 2, while 0 stays 0.
            int index = folderAdapter.getSelectedPosition();
            if (index != 0) {
                index--;
            }
            folderPopupWindow.getListView().setSelection(index);
        }
    }

    /**
     * update selected count
     */
    @SuppressLint("StringFormatMatches")
    private void updateSelectedCount(int count, int maxCount) {
        // The label prefix is followed by the formatted resource filled with count and limit, e.g.
        // 3 and 9.
        countTextView.setText(selectedText + getResources().getString(R.string.mis_action_button_string, count, maxCount));
    }

    /**
     * 相机按钮回调
     */
    private void openCamera() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Runs only if some app can handle the capture intent; otherwise a no-camera toast shows.
        if (openCameraIntent.resolveActivity(requireActivity().getPackageManager()) != null) {
            try {
                tempFile = ImageFileUtils.createTmpFile(getActivity());
            } catch (IOException e) {
                e.printStackTrace();
                tempFile = null;
            }
            if (tempFile == null || !tempFile.exists()) {
                Toast.makeText(getActivity(), imageNotExistText, Toast.LENGTH_SHORT).show();
                return;
            }
            // From Android N on, file Uris cannot be shared with other apps, so the file goes
            // through the FileProvider at the package name plus .fileprovider, with read
            // permission granted; older versions pass the file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                openCameraIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri uri = FileProvider.getUriForFile(requireActivity(), requireActivity().getPackageName() + ".fileprovider", tempFile);
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            } else {
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
            }
            // Request code 100 is the one onActivityResult checks.
            startActivityForResult(openCameraIntent, 100);
        } else {
            Toast.makeText(getActivity(), noCameraText, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // A successful shot is handed to the host as the file; tempFile keeps pointing at
                // it.
                if (null != tempFile && callback!=null) {
                    callback.onCameraShot(tempFile);
                }

            } else {
                // On cancel or failure the temp file is deleted, and the field is cleared only
                // when the deletion succeeded.
                if (tempFile != null && tempFile.exists()) {
                    boolean success = tempFile.delete();
                    if (success) {
                        tempFile = null;
                    }
                }
            }
        }
    }

    /**
     * Multi mode adds or removes the path and tells the host either way; at the limit, e.g. 9 of 9
     * chosen, a toast shows and neither the list, the grid nor the count changes. Single mode only
     * reports the path, and drops it when no callback is set.
     */
    private void toggleSelection(CImage imageWs, int selectCountMode) {
        if (imageWs == null) return;

        if (selectCountMode == 1) {

            if (selectedImages.contains(imageWs.getPath())) {
                selectedImages.remove(imageWs.getPath());//用户取消当前图片的选择
                if (null != callback) callback.onImageUnselected(imageWs.getPath());
            } else {
                // 判断选择数量问题
                if (maxSelectCount == selectedImages.size()) {
                    Toast.makeText(getActivity(), amountLimitText, Toast.LENGTH_SHORT).show();
                    return;
                }
                selectedImages.add(imageWs.getPath());//用户添加选择当前图片
                if (null != callback) callback.onImageSelected(imageWs.getPath());

            }
            imageGridAdapter.toggleSelection(imageWs);

            updateSelectedCount(selectedImages.size(), maxSelectCount);//数量更新
        } else if (selectCountMode == 0) {

            if (callback == null) return;
            callback.onSingleImageSelected(imageWs.getPath());
        }
    }

    private GridDecoration gridDecoration;//图片空隙

    @Override
    public void onAttach(@NotNull Context context) {
        super.onAttach(context);

        try {
            // The context must be a MultiImageSelectorActivity that also implements
            // ImageSelectorCallback, or a ClassCastException is thrown; the weak reference is read
            // at once, so callback holds the activity until onDestroy clears it.
            callback = (ImageSelectorCallback) new WeakReference<>((MultiImageSelectorActivity) context).get();
        } catch (ClassCastException e) {
            throw new ClassCastException("The Activity must implement MultiImageSelectorFragment.Callback interface...");
        }
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        // An open popup is dismissed before the change, since its size was computed from the old
        // screen.
        if (folderPopupWindow != null && folderPopupWindow.isShowing()) {
            folderPopupWindow.dismiss();
        }
        super.onConfigurationChanged(newConfig);
    }

}
