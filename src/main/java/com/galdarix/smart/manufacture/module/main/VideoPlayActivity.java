/*
 * Plays one video from three labelled sources and offers a button that opens a centred progress
 * popup. initVideoSource configures the player once in onCreate. showDialog builds the popup and
 * starts a Timer that advances a progress counter on the UI thread. The popup, timer and counter
 * are kept in fields so onKeyDown can close the popup and stop the timer. onPause releases every
 * Jzvd player.
 */
package com.galdarix.smart.manufacture.module.main;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.Jzvd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.efs.sdk.launch.LaunchManager;
import com.galdarix.mainlib.base.BaseSToolbarActivity;
import com.galdarix.smart.manufacture.R;
import com.galdarix.smart.manufacture.widget.JzvdVideoView;
import com.umeng.pagesdk.PageManger;

import java.util.LinkedHashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class VideoPlayActivity extends BaseSToolbarActivity {
    private TextView progressText;
    private JzvdVideoView videoView;
    private LinearLayout container;
    private ProgressBar progressBar;
    /**
     * Percent shown in the popup; each showDialog resets it to 0, and only the timer task raises
     * it, on the UI thread.
     */
    private int progress = 0;
    private PopupWindow popupWindow;

    private Timer progressTimer;

    @Override
    public void onBackPressed() {
        // Lets the player consume the back key first; when Jzvd.backPress() reports it handled the
        // key, the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LaunchManager.onTracePage(VideoPlayActivity.this,"page_onCreate",true);

        //Umeng统计
        PageManger.onTracePageBegin(this,"onCreate",true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_player_activity);
        container = findViewById(R.id.mContainer);
        TextView btn1 = findViewById(R.id.btn1);
        initVideoSource();
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        PageManger.onTracePageEnd(this,"onCreate",true);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The popup is made non-focusable, so the back key reaches the activity. Closing the
            // popup here and cancelling the timer consumes the press without leaving the screen.
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
                if (progressTimer != null) {
                    progressTimer.cancel();
                }
                return true; // 表示已经处理了按键事件
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        //Umeng统计
        PageManger.onTracePageBegin(this,"onPause",true);
        super.onPause();
        // Releases all Jzvd players after super.onPause, so playback is stopped whenever the
        // screen pauses.
        Jzvd.releaseAllVideos();
        PageManger.onTracePageEnd(this,"onPause",true);

    }

    @Override
    protected void onResume() {
        //Umeng统计
        PageManger.onTracePageBegin(this,"onResume",true);
        super.onResume();

        LaunchManager.onTracePage(VideoPlayActivity.this,"page_onResume",false);
        PageManger.onTracePageEnd(this,"onResume",true);

    }
    @Override
    protected void onStop() {
        LaunchManager.onTracePage(VideoPlayActivity.this,"page_onStop",true);
        super.onStop();
    }
    @Override
    protected void onRestart() {
        //EFS 遥测
        LaunchManager.onTracePage(VideoPlayActivity.this,"page_onReStart",true);
        super.onRestart();
    }
    @Override
    protected void onStart() {
        //EFS 遥测
        LaunchManager.onTracePage(VideoPlayActivity.this,"page_onStart",true);

        //Umeng统计
        PageManger.onTracePageBegin(this,"onStart",true);
        super.onStart();
        PageManger.onTracePageEnd(this,"onStart",true);
    }


    private void initVideoSource() {
        videoView = findViewById(R.id.jz_video);
        String url240p = "https://prd-cep-cxp-pro.obs.ap-southeast-3.myhuaweicloud.com/2023-11-02/1719908577456992258_7000528.mp4";
        String url480p = "https://prd-cep-cxp-pro.obs.ap-southeast-3.myhuaweicloud.com/2023-11-02/1719908600458555394_7000528.mp4";
        String url720p = "https://prd-cep-cxp-pro.obs.ap-southeast-3.myhuaweicloud.com/2023-11-02/1719908600458555394_7000528.mp4";

        // Insertion order fixes the source indices: 0 is 720p, 1 is 480p and 2 is 240p, so
        // currentUrlIndex = 2 below starts on the 240p URL.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("720p", url720p);
        map.put("480p", url480p);
        map.put("240p", url240p);
        // 创建 JZDataSource 对象并设置播放多个视频源
        JZDataSource dataSource = new JZDataSource(map, "");
        dataSource.looping = false;
        dataSource.currentUrlIndex = 2;
        dataSource.headerMap.put("key", "value");
        videoView.setUp(dataSource, JzvdVideoView.SCREEN_NORMAL);

        //播放提示
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
        //设置播放データ源跳转时间
        videoView.seekToInAdvance = 5000;
        //设置视频播放状态监听
        videoView.setVideoStatusListener(new JzvdVideoView.VideoStatusListener() {
            @Override
            public void onStatePlaying(long position) {
            }

            @Override
            public void onStatePause(long position) {
            }

            @Override
            public void onCompletion() {
            }

            @Override
            public void onError() {
            }
        });

        // Also static: the drag multiplier applies to all Jzvd players once this method has run.
        Jzvd.PROGRESS_DRAG_RATE = 2f;//设置进度拖动倍数
    }

    /**
     * Converts dp to pixels rounded to nearest; for example, 120 dp at density 2.625 gives 315.0 +
     * 0.5 = 315.5, which is truncated to 315.
     */
    private int dp2px(float dp) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    private void showDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ConstraintLayout layout = (ConstraintLayout) inflater.inflate(com.galdarix.mainlib.R.layout.dialog_show_center_anim, null);

        ImageView gifImage = layout.findViewById(com.galdarix.mainlib.R.id.image_gif);

        progressBar = layout.findViewById(com.galdarix.mainlib.R.id.horizontal_progress_bar);

        progressText = layout.findViewById(com.galdarix.mainlib.R.id.tv_progress);
        Glide.with(this)
                .asGif()
                .load(com.galdarix.mainlib.R.drawable.gif_running)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(gifImage);


        // Tapping the button again closes any popup already showing and stops the old timer first,
        // so two tasks never advance the same counter.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (progressTimer != null) {
            progressTimer.cancel();
        }
        // The focusable flag passed here is overridden by setFocusable(false) below, which leaves
        // key events to the activity's onKeyDown.
        popupWindow = new PopupWindow(layout, dp2px(120), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(layout);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);

        popupWindow.showAtLocation(container, Gravity.CENTER, 0, 0);
        progress = 0;
        // First tick comes after 1000 ms, then every 100 ms. With steps of 1 to 3 (mean 2), the
        // counter passes 99 after about 50 ticks, roughly 6 seconds after opening.
        progressTimer = new Timer();
        progressTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer runs its task on its own background thread, so the counter and views are
                // updated on the UI thread instead.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Random random = new Random();
                        int randomNumber = random.nextInt(3) + 1; // 生成1到3之间的随机整数，包括1和3
                        progress += randomNumber;
                        if (progress > 99) {
                            // Calls the enclosing TimerTask's cancel, which stops further ticks.
                            // The views keep their last value: for example, 98 + 3 = 101 stops
                            // with 98% shown, and the popup stays open.
                            cancel();
                        } else {
                            progressText.setText(progress + "%");
                            progressBar.setProgress(progress);
                        }
                    }
                });
            }
        }, 1000, 100);
    }
}
