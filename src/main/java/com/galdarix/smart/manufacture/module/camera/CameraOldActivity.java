/*
 * Camera screen built on the legacy android.hardware.Camera API with a SurfaceView. onCreate sizes
 * the bottom bar from the screen metrics. onResume opens the camera and the surface callbacks
 * start or restart the preview, while onPause and surfaceDestroyed release it. startPreview picks
 * the preview and picture sizes, resizes the SurfaceView and enables capture. A capture tap
 * decodes the JPEG, rotates it through CameraUtil, scales it to the screen width and crops either
 * a square or a 3:4 region. It then saves the result under the app's DCIM files directory and
 * returns its path and size as the result.
 */
package com.galdarix.smart.manufacture.module.camera;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.efs.sdk.launch.LaunchManager;
import com.galdarix.smart.manufacture.R;
import com.galdarix.smart.manufacture.utils.camera.BitmapUtils;
import com.galdarix.smart.manufacture.utils.camera.CameraUtil;
import com.galdarix.smart.manufacture.utils.camera.SystemUtils;
import com.umeng.pagesdk.PageManger;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class CameraOldActivity extends Activity implements SurfaceHolder.Callback, View.OnClickListener {
    private Context context;
    /**
     * Passed to Camera.open and to the CameraUtil rotation and orientation helpers; 0 is the first
     * camera the device reports.
     */
    private int cameraId = 0;
    private int topOffset = 0;//居中裁剪时的顶部偏移
    private int bottomHeight;//底部布局的高度
    private RelativeLayout bottomLayout;
    private LinearLayout topLayout;
    private SurfaceView surfaceView;
    private ImageView captureButton;
    private TextView delayText;
    private ImageView closeButton;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private int screenWidth, screenHeight;
    /**
     * Height of the scaled capture in pixels, set in setCameraParameters from the picture size's
     * aspect; takePhoto scales to it and reports it as PIC_HEIGHT.
     */
    private int previewHeight;
    /**
     * Set by startPreview after a successful start and cleared on a capture tap, so taps before
     * the preview runs, and repeated taps, are ignored.
     */
    private boolean canCapture;
    private boolean isCounting = false; //是否已经点击的拍照
    private int delaySeconds; //延迟时间

    private int unusedOffset = 0;
    /**
     * Selects the crop in takePhoto: 1 gives a centred square, any other value gives the top 3:4
     * region.
     */
    private int cameraMode;

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            int type = msg.what;
        }
    };

    /**
     * 拍照功能
     **/
    private void takePhoto() {
        // The camera delivers the JPEG bytes to the last callback; shutter and raw callbacks are
        // not requested.
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                canCapture = false;
                Bitmap cropped;

                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

                // The decoded image is rotated for display and then scaled to screenWidth x
                // previewHeight, so the crop offsets below can use screen pixels.
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(CameraUtil.getInstance().getRotatedBitmap(cameraId, bitmap), screenWidth, previewHeight, true);
                if (cameraMode == 1) {
                    // The square starts below the top offset plus the 44dp bar. With topOffset 114
                    // and 44dp at 132 px, a 1080-wide screen crops rows 246 to 1325.
                    cropped = Bitmap.createBitmap(scaledBitmap, 0, topOffset + SystemUtils.dp2px(context, 44), screenWidth, screenWidth);//居中裁剪
                } else {
                    // Keeps the top screenWidth x 4/3 rows; with a 1080 x 1440 scaled image this
                    // is the whole frame.
                    cropped = Bitmap.createBitmap(scaledBitmap, 0, 0, screenWidth, screenWidth * 4 / 3);//底部裁剪
                }
                // Millisecond timestamps give each capture its own file name.
                String imgName = System.currentTimeMillis() + "";
                String dstPath = getExternalFilesDir(Environment.DIRECTORY_DCIM).getPath() + File.separator + imgName + ".jpeg";
                BitmapUtils.saveBitmap(context, cropped, dstPath, 100);
                // The source and cropped bitmaps are recycled once saved, freeing their pixel
                // memory before the activity finishes.
                if (!bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                if (!cropped.isRecycled()) {
                    cropped.recycle();
                }
                Intent i = new Intent();
                i.putExtra("IMG_PATH", dstPath);
                // The reported size is that of the scaled frame, not the cropped one.
                i.putExtra("PIC_WIDTH", screenWidth);
                i.putExtra("PIC_HEIGHT", previewHeight);
                setResult(RESULT_OK, i);
                finish();
            }
        });
    }

    /**
     * 打开相机
     **/
    private Camera openCamera(int id) {
        // Any failure to open, such as the camera being in use, yields null; startPreview then
        // returns early and does not enable capture.
        Camera camera = null;
        try {
            camera = Camera.open(id);
        } catch (Exception ignored) {
        }
        return camera;
    }

    /**
     * Example on a 1080 x 2340 screen with 44dp = 132 px: bottomHeight = 2340 - 1440 = 900, and
     * topOffset = (2340 - 1080 - 900 - 132) / 2 = 114.
     */
    private void adjustLayoutParams() {
        DisplayMetrics dm1 = context.getResources().getDisplayMetrics();
        screenWidth = dm1.widthPixels;
        screenHeight = dm1.heightPixels;

        bottomHeight = screenHeight - screenWidth * 4 / 3;
        topOffset = (screenHeight - screenWidth - bottomHeight - SystemUtils.dp2px(context, 44)) / 2;

        // The bottom bar is pinned to the parent's bottom at the computed height, leaving a 3:4
        // area above it.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, bottomHeight);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        bottomLayout.setLayoutParams(layoutParams);

    }

    /**************
     * 控件
     ******************/
    private void initViews() {
        // Registers this activity for surface callbacks, which drive startPreview and
        // releaseCamera.
        surfaceView = findViewById(R.id.surfaceView);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        captureButton = findViewById(R.id.img_camera);
        captureButton.setOnClickListener(this);
        closeButton = findViewById(R.id.camera_close);
        closeButton.setOnClickListener(this);
        topLayout = findViewById(R.id.home_custom_top_relative);
        topLayout.setAlpha(0.5f);
        delayText = findViewById(R.id.camera_delay_time_text);//计时框
        bottomLayout = findViewById(R.id.homecamera_bottom_relative);

    }

    /**
     * Called from both onPause and surfaceDestroyed; nulling the field makes the second call a
     * no-op and lets onResume reopen the camera.
     */
    private void releaseCamera() {
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * Continuous picture focus is set only when the device lists it. Both sizes are chosen by
     * CameraUtil with 800 as the target.
     */
    private void setCameraParameters(Camera camera) {
        Camera.Parameters parameters = camera.getParameters();
        // 设置自动持续对焦图片
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        Camera.Size previewSize = CameraUtil.getInstance().chooseSizeByHeight(parameters.getSupportedPreviewSizes(), 800);
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        Camera.Size pictureSize = CameraUtil.getInstance().chooseSizeByHeight(parameters.getSupportedPictureSizes(), 800);
        parameters.setPictureSize(pictureSize.width, pictureSize.height);
        camera.setParameters(parameters);

        // Camera sizes are landscape, so width/height scales the portrait view: a 1280 x 960
        // picture on a 1080-wide screen gives 1080 * 1280 / 960 = 1440.
        previewHeight = screenWidth * pictureSize.width / pictureSize.height;//拍照高度
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(screenWidth, screenWidth * pictureSize.width / pictureSize.height);
        surfaceView.setLayoutParams(layoutParams);
    }

    /**
     * 启动预览
     **/
    private void startPreview(Camera camera, SurfaceHolder surfaceHolder) {
        // Steps run in order: parameters, display surface, orientation, then start. Capture is
        // enabled only after all of them succeed, and an IOException from setPreviewDisplay leaves
        // canCapture unchanged.
        if (camera == null) {
            return;
        }
        try {
            setCameraParameters(camera);
            camera.setPreviewDisplay(surfaceHolder);
            CameraUtil.getInstance().setCameraDisplayOrientation(this, cameraId, camera);
            camera.startPreview();
            canCapture = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    /**
     * With no delay the photo is taken at once; otherwise the countdown text is shown and
     * isCounting is set. Either way canCapture is cleared, so further taps do nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_camera) {//点击拍照
            if (canCapture) {
                if (delaySeconds == 0) {
                    takePhoto();
                } else {
                    //首先检查延迟时间，没有延迟直接拍照，有延迟启动定时器
                    delayText.setVisibility(View.VISIBLE);
                    delayText.setText(String.valueOf(delaySeconds));
                    isCounting = true;
                }
                canCapture = false;
            }
        } else if (id == R.id.camera_close) {//关闭相机
            // Closing is refused with a toast while a countdown is marked as running.
            if (isCounting) {
                Toast.makeText(CameraOldActivity.this, "正在拍照请稍后...", Toast.LENGTH_SHORT).show();
            } else {
                finish();
            }
        }
    }

    /********************
     * 生命周期
     ************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // context is assigned before adjustLayoutParams, which reads the display metrics through
        // it, and views are found first so that bottomLayout can be resized.
        LaunchManager.onTracePage(this, "page_onCreate", true);

        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera_base);

        context = this;

        initViews();
        adjustLayoutParams();

        PageManger.onTracePageEnd(this, "onCreate", true);
    }


    @Override
    protected void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    protected void onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume();
        // Reopens only when no camera is held. surfaceHolder is set in initViews, so a preview
        // start is attempted here and again from the surface callbacks.
        if (camera == null) {
            camera = openCamera(cameraId);
            if (surfaceHolder != null)
                startPreview(camera, surfaceHolder);
        }
        LaunchManager.onTracePage(this, "page_onResume", false);

        PageManger.onTracePageEnd(this, "onResume", true);
    }

    @Override
    protected void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart();
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    @Override
    protected void onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause();
        // Releasing on pause frees the camera for other apps; onResume reopens it.
        releaseCamera();
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    @Override
    protected void onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startPreview(camera, holder);                            // 与surfaceView相关联

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The preview is stopped first because its size cannot be changed while it runs, and
        // startPreview sets the parameters again.
        if (camera != null) {
            camera.stopPreview();
        }
        startPreview(camera, holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

}
