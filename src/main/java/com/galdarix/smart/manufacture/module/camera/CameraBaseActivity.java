/*
 * Shows a CameraX preview, captures one photo to a temporary file, shows it for review, and
 * returns the saved picture's path to the caller. Binding is asynchronous: initCameraProvider
 * waits for the provider on the main executor, and only then does bindCamera create imageCapture
 * and cameraControl. Until that happens those fields are null, so capture, torch and focus calls
 * do nothing. A repeating RxJava timer refocuses on the centre of maskView; takePicture cancels
 * it, and retake or a capture error restarts it. After a capture, finishWithPicture runs either on
 * confirm or from finishRunnable one second later, and retake, confirm, back and onDestroy each
 * remove that pending runnable first.
 */
package com.galdarix.smart.manufacture.module.camera;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.Camera;
import androidx.camera.core.CameraControl;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.FocusMeteringAction;
import androidx.camera.core.FocusMeteringResult;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.ImageCaptureException;
import androidx.camera.core.MeteringPoint;
import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceOrientedMeteringPointFactory;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.efs.sdk.launch.LaunchManager;
import com.google.common.util.concurrent.ListenableFuture;
import com.galdarix.baselib.R;
import com.galdarix.baselib.utils.LogUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.galdarix.baselib.widget.camera.util.FocusView;
import com.galdarix.baselib.widget.camera.util.Tools;
import com.galdarix.mainlib.base.BaseToolbarActivity;
import com.galdarix.mainlib.bean.LanguageDataBean;
import com.galdarix.mainlib.utils.ktx.AppExtKt;
import com.umeng.pagesdk.PageManger;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class CameraBaseActivity extends BaseToolbarActivity {
    /**
     * Final destination passed to Tools.savePicture and returned to the caller under
     * "picture_path_key"; captures first go to the sibling path built by getTempImagePath.
     */
    private String pictureFilePath = Tools.getPicturePath(this);
    private LanguageDataBean languageData;
    /**
     * Never reassigned in this class, so finishWithPicture always builds a mask rectangle.
     */
    private boolean showMaskRect = true;//是否显示扫描框，如果显示则返回的图片只返回扫描框内的区域
    //对焦自动取消时间
    private int focusDelaySeconds = 3;

    //定时对焦任务
    private Disposable timerSub;
    //图片预览父布局
    private LinearLayout pictureParentLayout;
    //预览图片
    private ImageView previewPicture;
    //预览布局
    private PreviewView previewView;
    //焦点追随
    private FocusView focusView;
    //灯打开关闭
    private boolean isTorchOpen = false;
    //掩膜区域
    private View maskView;

    //闪光灯按钮
    private LinearLayout torchLayout;//闪光灯布局
    private TextView torchTextView;//闪光灯文字
    private TextView singleTextView;//单行
    private TextView doubleTextView;//双行

    //切换摄像头按钮
    private ImageView switchLensImg;
    //结果图片布局
    private RelativeLayout rl_result_picture;
    //取消拍摄图片
    private ImageView cancelButton;
    //保存图片按钮
    private ImageView saveButton;
    //开始布局
    private RelativeLayout startLayout;
    private TextView backText;//返回
    //拍摄照片
    private ImageView takePhotoImage;
    //拍摄按钮
    private TextView takePhotoButton;
    /**
     * Created anew on every bindCamera and null until the provider is ready, which makes
     * takePicture return early.
     */
    private ImageCapture imageCapture;
    /**
     * Bitmap loaded from the temporary file after a capture; it is shown for review and handed to
     * Tools.savePicture.
     */
    private Bitmap croppedBitmap;
    /**
     * Set asynchronously in onCameraProviderReady; onDestroy checks it for null because binding
     * may never have happened.
     */
    private ProcessCameraProvider cameraProvider;
    /**
     * Replaced on each rebind, so torch and focus calls target the lens that is currently bound.
     */
    private CameraControl cameraControl;
    /**
     * Read by bindCamera to pick the lens, and passed to Tools.getBitmap and Tools.savePicture
     * alongside the image.
     */
    private boolean isUseFrontCamera;
    /**
     * Handler created with the constructing thread's looper. finishRunnable is posted one second
     * after a successful capture and removed by retake, confirm, back and onDestroy, so it cannot
     * finish the activity a second time.
     */
    private final Handler finishHandler = new Handler();
    private final Runnable finishRunnable = this::finishWithPicture;

    /**
     * Order matters: languageData is loaded before initView reads it for labels, and views are
     * looked up before setupPreviewSize and bindCamera use previewView.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Analytics page tracing brackets the creation work; the begin/end pair measures
        // everything between them.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(com.galdarix.smart.manufacture.R.layout.activity_camera_base);
        languageData = AppExtKt.getLanguage();
        hideTitleBar(false);
        // Without language data, the title is left as the layout or base class sets it.
        if (languageData != null) {
            setTitle(languageData.getGTM_takePhoto());
        }
        // navigation自定义样式
        setTitleBarColor(com.galdarix.smart.manufacture.R.color.white, com.galdarix.smart.manufacture.R.color.color_333);
        setNavigationIcon(com.galdarix.mainlib.R.drawable.ic_back_black);
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .autoDarkModeEnable(true)
                .statusBarColor(com.galdarix.smart.manufacture.R.color.white)
                .init();
        // Start on the back lens; toggleCameraFacing flips this flag before each rebind.
        isUseFrontCamera = false;
        initView();

        setupPreviewSize();
        // Returns immediately; the camera is bound later, when the provider future completes.
        initCameraProvider();
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    private void initCameraProvider() {
        // The listener runs on the main executor, so bindCamera can touch previewView and start
        // the timer on the UI thread.
        ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);

        cameraProviderFuture.addListener(() -> {
            onCameraProviderReady(cameraProviderFuture);
        }, ContextCompat.getMainExecutor(this));
    }

    private void onCameraProviderReady(ListenableFuture<ProcessCameraProvider> cameraProviderFuture) {
        // get() does not block here because the listener only runs after the future completes. Any
        // failure is just logged, leaving cameraProvider, imageCapture and cameraControl null.
        try {
            cameraProvider = cameraProviderFuture.get();
            bindCamera();
        } catch (Exception e) {
            Log.d("wld________", e.toString());
        }
    }

    //setTargetAspectRatio 用于决定使用哪个长宽比更合适。CameraX 中使用 AspectRatio 类来计算最接近长宽比的匹配，并根据此长宽比为用例选择最佳分辨率。
    @SuppressLint({"RestrictedApi", "RestrictedApi"})
    private void bindCamera() {
        // Preview and capture share one target aspect ratio, so the saved frame matches what the
        // user framed; setupPreviewSize sizes the view from the same Tools.getAspectRatio value.
        int aspectRatio = Tools.getAspectRatio(this);

        int rotation;
        // getDisplay() is null while the view is not attached to a window, and rotation then falls
        // back to 0 (Surface.ROTATION_0).
        if (previewView.getDisplay() == null) {
            rotation = 0;
        } else {
            rotation = previewView.getDisplay().getRotation();
        }
        Preview preview = new Preview.Builder()
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build();
        imageCapture = new ImageCapture.Builder()
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .setTargetAspectRatio(aspectRatio)
                .setTargetRotation(rotation)
                .build();

        // Switching lenses calls this method again, so unbinding first leaves only the newly built
        // preview and capture use cases, on the newly chosen lens, attached to the lifecycle.
        cameraProvider.unbindAll();

        int lensFacing;
        if (isUseFrontCamera) {
            lensFacing = CameraSelector.LENS_FACING_FRONT;
        } else {
            lensFacing = CameraSelector.LENS_FACING_BACK;
        }

        CameraSelector cameraSelector = new CameraSelector.Builder()
                .requireLensFacing(lensFacing)
                .build();

        //在新版本的 CameraX 中 bindToLifecycle 返回一个 Camera 对象，该对象包含可用于与对应相机交互的各种操作。
        Camera camera = cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture);
        // The surface is attached after binding. Because the use cases are bound to this
        // activity's lifecycle, CameraX opens and closes the camera as the activity starts and
        // stops.
        preview.setSurfaceProvider(previewView.getSurfaceProvider());
        cameraControl = camera.getCameraControl();
        //每隔3秒自动聚焦一次
        startAutoFocusTimer();
    }


    /**
     * Must run before the camera is bound, since bindCamera and the focus timer read previewView
     * and maskView.
     */
    @SuppressLint("RestrictedApi")
    private void initView() {

        previewView = findViewById(com.galdarix.smart.manufacture.R.id.previewView);
        switchLensImg = findViewById(com.galdarix.smart.manufacture.R.id.img_switch);
        pictureParentLayout = findViewById(com.galdarix.smart.manufacture.R.id.ll_picture_parent);
        previewPicture = findViewById(com.galdarix.smart.manufacture.R.id.img_picture);
        focusView = findViewById(com.galdarix.smart.manufacture.R.id.focus_view);
        maskView = findViewById(com.galdarix.smart.manufacture.R.id.view_mask);

        rl_result_picture = findViewById(com.galdarix.smart.manufacture.R.id.rl_result_picture);
        cancelButton = findViewById(com.galdarix.smart.manufacture.R.id.img_picture_cancel);
        saveButton = findViewById(com.galdarix.smart.manufacture.R.id.img_picture_save);

        startLayout = findViewById(com.galdarix.smart.manufacture.R.id.rl_start);
        backText = findViewById(com.galdarix.smart.manufacture.R.id.tv_back);//返回
        takePhotoImage = findViewById(com.galdarix.smart.manufacture.R.id.img_take_photo);
        takePhotoButton = findViewById(com.galdarix.smart.manufacture.R.id.btn_take_photo);

        torchLayout = findViewById(com.galdarix.smart.manufacture.R.id.layout_torch);
        torchTextView = findViewById(com.galdarix.smart.manufacture.R.id.flashLightTv);//闪光灯文字
        singleTextView = findViewById(com.galdarix.smart.manufacture.R.id.btn_camera_single);//单行
        doubleTextView = findViewById(com.galdarix.smart.manufacture.R.id.btn_camera_double);//双行

        // Labels come from the language bundle only when one was loaded; otherwise the layout's
        // own texts remain. The torch text gets a leading asterisk.
        if (languageData != null) {
            torchTextView.setText("*" + languageData.getGTM_putIntoTheBoxScanAutomatically());
            singleTextView.setText(languageData.getGTM_singleDial());
            doubleTextView.setText(languageData.getGTM_doubleDial());
            takePhotoButton.setText(languageData.getGTM_nextStep());
        }

        // Each listener delegates to one handler below; singleTextView and doubleTextView together
        // act as a two-way toggle.
        singleTextView.setOnClickListener(v -> onSingleDialSelected(v));
        doubleTextView.setOnClickListener(v -> onDoubleDialSelected(v));

        switchLensImg.setOnClickListener(v -> onSwitchCameraClick(v));
        torchLayout.setOnClickListener(v -> onTorchClick(v));

        cancelButton.setOnClickListener(v -> onRetakeClick(v));
        saveButton.setOnClickListener(v -> onConfirmClick(v));

        backText.setOnClickListener(v -> onBackClick(v));//返回
        takePhotoButton.setOnClickListener(v -> onTakePhotoClick(v));

    }

    /**
     * Only visuals change: the selected option gets the highlight background and the mask gets the
     * single-row frame drawable. The mask's size, and with it the crop rectangle, is not touched
     * here.
     */
    private void onSingleDialSelected(View v) {
        singleTextView.setBackgroundResource(R.drawable.bg_camera_select);
        doubleTextView.setBackground(null);
        maskView.setBackgroundResource(R.drawable.bg_bankcard);
    }

    /**
     * Mirror of onSingleDialSelected, using the double-row frame drawable.
     */
    private void onDoubleDialSelected(View v) {
        singleTextView.setBackground(null);
        doubleTextView.setBackgroundResource(R.drawable.bg_camera_select);
        maskView.setBackgroundResource(R.drawable.bg_bankcard_double);
    }

    /**
     * The flag is flipped first because bindCamera reads it to choose the lens.
     */
    private void onSwitchCameraClick(View v) {
        toggleCameraFacing();
        bindCamera();
    }

    /**
     * Ignored until a camera is bound. isTorchOpen flips after each request, recording the state
     * last asked for.
     */
    private void onTorchClick(View v) {
        if (cameraControl == null) return;
        if (isTorchOpen) {
            cameraControl.enableTorch(false);
        } else {
            cameraControl.enableTorch(true);
        }
        isTorchOpen = !isTorchOpen;
    }

    /**
     * Returns to capture mode: drops the pending auto-finish, clears the shown photo, restores the
     * capture controls and restarts the focus timer that takePicture cancelled.
     */
    private void onRetakeClick(View v) {
        finishHandler.removeCallbacks(finishRunnable);
        previewPicture.setImageBitmap(null);
        startLayout.setVisibility(View.VISIBLE);
        takePhotoButton.setVisibility(View.VISIBLE);
        rl_result_picture.setVisibility(View.GONE);
        pictureParentLayout.setVisibility(View.GONE);
        startAutoFocusTimer();
    }

    /**
     * Removing the runnable first keeps the delayed path from calling finishWithPicture again.
     */
    private void onConfirmClick(View v) {
        finishHandler.removeCallbacks(finishRunnable);
        finishWithPicture();
    }

    /**
     * Leaves without calling setResult, so the caller gets the default RESULT_CANCELED.
     */
    private void onBackClick(View v) {
        finishHandler.removeCallbacks(finishRunnable);
        finish();
    }

    private void onTakePhotoClick(View v) {
        takePicture(getTempImagePath());
    }

    /**
     * 对焦点对焦
     */
    private void focusAt(int x, int y, boolean showFocus) {
        // Does nothing until a camera is bound. The factory normalises view pixels by the preview
        // size, so on a 1080x1440 preview the point (540, 720) becomes (0.5, 0.5), the centre.
        if (cameraControl == null) return;
        MeteringPoint point = new SurfaceOrientedMeteringPointFactory((float) previewView.getWidth(), (float) previewView.getHeight())
                .createPoint(x, y);
        // FLAG_AF requests autofocus only. The request cancels itself after focusDelaySeconds (3
        // s), after which CameraX drops the focus region.
        FocusMeteringAction focusAction = new FocusMeteringAction.Builder(
                point,
                FocusMeteringAction.FLAG_AF
        )
                .setAutoCancelDuration(focusDelaySeconds, TimeUnit.SECONDS)
                .build();

        ListenableFuture<FocusMeteringResult> future =
                cameraControl.startFocusAndMetering(focusAction);

        // The result is handled on the main thread because handleFocusResult updates focusView.
        future.addListener(() -> handleFocusResult(future, x, y), ContextCompat.getMainExecutor(this));
    }

    /**
     * get() does not block because the listener fires only once the future is done. A failure or
     * an exception hides the indicator rather than leaving it on screen.
     */
    private void handleFocusResult(ListenableFuture<FocusMeteringResult> future, int x, int y) {
        try {
            FocusMeteringResult result = future.get();
            if (result.isFocusSuccessful()) {
                focusView.showFocusView(x, y);
            } else {
                focusView.hideFocusView();
            }
        } catch (Exception e) {
            e.printStackTrace();
            focusView.hideFocusView();
        }
    }

    /**
     * Only touches that no child view consumes reach the activity. A press focuses at its
     * position, and the event still goes on to the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            focusAt((int) event.getX(), (int) event.getY(), false);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Stops the timer and the pending finish so neither touches views after destruction, then
     * releases the bound use cases.
     */
    @SuppressLint("RestrictedApi")
    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelAutoFocusTimer();
        finishHandler.removeCallbacks(finishRunnable);
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }


    /**
     * The field is not nulled, so a later call disposes an already disposed subscription, which
     * RxJava treats as a no-op.
     */
    private void cancelAutoFocusTimer() {
        if (timerSub != null) {
            timerSub.dispose();
        }
    }


    /**
     * Cancels any running timer first, so only one subscription refocuses at a time. The interval
     * emits immediately and then every 3 s, and observeOn moves each tick to the main thread.
     */
    @SuppressLint("CheckResult")
    private void startAutoFocusTimer() {
        // The mask position is captured once per start, while its size is re-read on each tick.
        // With the mask at (60, 400) and 960x600, every tick focuses at (540, 700).
        final int[] maskViewLocation = Tools.getViewLocation(maskView);
        cancelAutoFocusTimer();
        timerSub = Observable.interval(0, 3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {

                    @Override
                    public void accept(@NonNull Long integer) {
                        int x = maskViewLocation[0] + maskView.getMeasuredWidth() / 2;
                        int y = maskViewLocation[1] + maskView.getMeasuredHeight() / 2;
                        focusAt(x, y, true);
                    }
                });
    }

    /**
     * 完成拍摄并返回图片
     */
    private void finishWithPicture() {
        // Builds the crop region from maskView, saves the final picture from the temporary
        // capture, deletes the temporary file and returns the destination path as an OK result.
        Rect maskRect = null;
        if (showMaskRect) {
            final int[] location = Tools.getViewLocation(maskView);
            maskRect = new Rect(location[0], location[1], maskView.getMeasuredWidth(), maskView.getMeasuredHeight());

            LogUtil.d("showPicture", "copy.width1===" + location[0] + "----copy.width===" + location[1]);
            LogUtil.d("showPicture", "copy.width1===" + maskView.getMeasuredWidth() + "----copy.width===" + maskView.getMeasuredHeight());
        }
        // This decode is used only to log the temporary image's size.
        Bitmap copy = BitmapFactory.decodeFile(getTempImagePath());
        if (copy != null) {
            LogUtil.d("showPicture", "copy.width2===" + copy.getWidth() + "----copy.width===" + copy.getHeight());
        }
        // Saving has to happen before the temporary file is deleted on the next line.
        Tools.savePicture(this, getTempImagePath(), pictureFilePath, croppedBitmap, maskRect, isUseFrontCamera);
        Tools.deleteFile(getTempImagePath());
        Intent intent = new Intent();
        intent.putExtra("picture_path_key", pictureFilePath);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 设置画面比例
     */
    private void setupPreviewSize() {
        // Uses the same aspect ratio as bindCamera, so the view's shape matches the camera output.
        Tools.setPreviewRatio(previewView, Tools.getAspectRatio(this));
    }

    /**
     * 切换前后置摄像头
     */
    private void toggleCameraFacing() {
        if (isUseFrontCamera) {
            isUseFrontCamera = false;
        } else {
            isUseFrontCamera = true;
        }
    }

    /**
     * 拍照
     *
     * @param filePath   照片保存地址
     */
    private void takePicture(final String filePath) {
        // Returns early until bindCamera has created the capture use case.
        if (imageCapture == null) return;

        // Stops periodic refocusing so the lens does not shift during the capture.
        cancelAutoFocusTimer();

        ImageCapture.OutputFileOptions outputOptions = new ImageCapture.OutputFileOptions.Builder(new File(filePath)).build();

        // Callbacks run on the main executor, so the views can be updated directly.
        imageCapture.takePicture(outputOptions, ContextCompat.getMainExecutor(this), new ImageCapture.OnImageSavedCallback() {
            @Override
            public void onError(@NonNull ImageCaptureException e) {
                Log.e("wld_____", "Photo capture failed: ${exc.message}", e);
                // Restarts focusing so the user can try again on the live preview.
                startAutoFocusTimer();
            }

            @Override
            public void onImageSaved(@NonNull ImageCapture.OutputFileResults output) {
                // Switches the screen to review mode: capture controls hidden, picture area shown.
                startLayout.setVisibility(View.GONE);
                takePhotoButton.setVisibility(View.GONE);
                pictureParentLayout.setVisibility(View.VISIBLE);
                // A null bitmap ends the activity with RESULT_CANCELED instead of showing an empty
                // review.
                croppedBitmap = Tools.getBitmap(CameraBaseActivity.this, filePath, isUseFrontCamera);
                if (croppedBitmap != null) {
                    previewPicture.setImageBitmap(croppedBitmap);
                    finishHandler.postDelayed(finishRunnable, 1000);//延迟一秒返回到上页面
                } else {
                    Intent intent = new Intent();
                    setResult(RESULT_CANCELED, intent);
                    finish();
                }
            }
        });

    }

    /**
     * The suffix goes before the last dot, so "/dir/a.b.jpg" becomes "/dir/a.b_temp.jpg". A name
     * without a dot is kept unchanged, which makes the temporary path equal to the one
     * Tools.getPicturePath returned.
     */
    public String getTempImagePath() {
        File file = new File(Tools.getPicturePath(this));
        String fname = file.getName();
        // 在扩展名前插入 "_temp"
        String fname2 = null;
        if (fname.contains(".")) {
            int pos = fname.lastIndexOf('.');
            fname2 = fname.substring(0, pos) + "_temp"
                    + fname.substring(pos);
        }
        String filePath = null;
        if (fname2 != null) {
            filePath = fname2;
        } else {
            filePath = fname;
        }
        filePath = file.getParent() + File.separator + filePath;
        return filePath;
    }


    // ==================以下是生命周期方法=====================
    @Override
    protected void onRestart() {
        // The remaining lifecycle overrides only add analytics page tracing around the framework
        // calls.
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }


    @Override
    protected void onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume();
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    @Override
    protected void onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause();
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    @Override
    protected void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart();
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    @Override
    protected void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();
    }
}
