/*
 * Extends the library's standard video player with 5-second rewind and forward buttons, failure
 * texts taken from the app's language data, back-key handling for fullscreen, a fullscreen
 * orientation picked from the video's shape, its own clarity popup, and a listener that reports
 * playing, pause, error and completion. A clarity pick flows through changeUrl into
 * onStatePreparingChangeUrl, which sets state 2 before calling releaseAllVideos so the container
 * list survives, then starts the video again. isFullscreen is set by the two setScreen methods and
 * cleared by dispatchKeyEvent when back is pressed in fullscreen.
 */
package com.galdarix.smart.manufacture.widget;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.galdarix.baselib.utils.LogUtil;
import com.galdarix.mainlib.bean.LanguageDataBean;
import com.galdarix.mainlib.utils.ktx.AppExtKt;
import com.galdarix.smart.manufacture.R;

public class JzvdVideoView extends JzvdStd {

    TextView retryBtn, tvFailed;
    LinearLayout startRight, startLeft;

    /**
     * Optional; while it is null, every state callback below skips the notification.
     */
    VideoStatusListener videoStatusListener = null;


    public JzvdVideoView(Context context) {
        super(context);
    }

    public JzvdVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface VideoStatusListener {
        void onStatePlaying(long playingTime);

        void onStatePause(long pauseTime);

        void onError();

        void onCompletion();
    }


    /**
     * The views are looked up only after super.init has inflated the layout named by getLayoutId.
     * Language strings replace the resource defaults only when they are non-empty.
     */
    @Override
    public void init(Context context) {
        super.init(context);
        startRight = findViewById(R.id.start_right);
        startLeft = findViewById(R.id.start_left);
        tvFailed = findViewById(R.id.tv_failed);
        retryBtn = findViewById(R.id.retry_btn);

        String failedText = getResources().getString(R.string.video_failed);
        String tryAgainText = getResources().getString(R.string.video_try_again);

        // A NotFoundException raised here is rethrown unchecked, so init fails rather than leaving
        // the texts unset.
        try {
            LanguageDataBean language = AppExtKt.getLanguage();
            if (language != null) {
                if (!TextUtils.isEmpty(language.getGTM_loading_failed())) {
                    failedText = language.getGTM_loading_failed();
                }
                if (!TextUtils.isEmpty(language.getGTM_try_again())) {
                    tryAgainText = language.getGTM_try_again();
                }
            }
            tvFailed.setText(failedText);
            retryBtn.setText(tryAgainText);
        } catch (Resources.NotFoundException e) {
            throw new RuntimeException(e);
        }

        // Both clicks arrive in onClick below, which passes them to super first.
        startRight.setOnClickListener(this);
        startLeft.setOnClickListener(this);
    }


    public void setVideoStatusListener(VideoStatusListener videoStatusListener) {
        this.videoStatusListener = videoStatusListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std_video;
    }

    /**
     * Taking focus after the screen change lets key events reach onKeyDown and dispatchKeyEvent
     * here.
     */
    @Override
    public void setScreenNormal() {
        super.setScreenNormal();
        isFullscreen = false;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        requestFocusFromTouch();
    }

    @Override
    public void setScreenFullscreen() {
        super.setScreenFullscreen();
        isFullscreen = true;
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        requestFocusFromTouch();
    }

    /**
     * Back is consumed only when Jzvd.backPress() reports it handled the press; otherwise
     * returning false leaves it to other handlers.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        LogUtil.d("videoView", "onKeyDown：" + keyCode);
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            LogUtil.d("videoView", "KEYCODE_BACK：");

            if (Jzvd.backPress()) {
                LogUtil.d("videoView", "KEYCODE_BACK");
                return true;
            }

            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Read and cleared by dispatchKeyEvent, set by setScreenNormal and setScreenFullscreen.
     */
    public boolean isFullscreen = false;

    /**
     * In fullscreen, back clears the flag, calls Jzvd.backPress() and is consumed. Outside
     * fullscreen it returns false without calling super. Every other key goes to super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        LogUtil.d("videoView", "dispatchKeyEvent：" + event.getKeyCode());
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            LogUtil.d("videoView", "KEYCODE_BACK");
            if (isFullscreen) {
                isFullscreen = false;
                Jzvd.backPress();
                return true;
            }
            return false;
        } else {
            LogUtil.d("videoView", "其他");
            return super.dispatchKeyEvent(event);
        }

    }

    /**
     * super handles the library's own controls, then the two added buttons seek by 5000 ms in
     * either direction.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.start_left) {
            forwardOrRewind(-5 * 1000);
        } else if (v.getId() == R.id.start_right) {
            forwardOrRewind(5 * 1000);
        }
    }

    /**
     * targe is an offset in milliseconds, negative to rewind. Example with duration 60000:
     * position 3000 and targe -5000 give -2000, so the seek goes to 0; position 58000 and targe
     * 5000 give 63000, so the seek goes to 60000.
     */
    public void forwardOrRewind(long targe) {
        if (mediaInterface == null) return;
        long totalDuration = getDuration();
        LogUtil.d("videoView", "快进时间：" + mediaInterface.getCurrentPosition());
        long time = mediaInterface.getCurrentPosition() + targe;
        LogUtil.d("videoView", "快进时间：" + time);

        // clamp the target position to [0, totalDuration]
        long seekTime = totalDuration;
        if (time <= totalDuration) {
            seekTime = time > 0 ? time : 0;
        }
        if (mediaInterface != null)
            mediaInterface.seekTo(seekTime);
    }


    /**
     * The static FULLSCREEN_ORIENTATION affects later fullscreen entries of any player. A 720x1280
     * video selects portrait; wider or square videos select landscape.
     */
    @Override
    public void onVideoSizeChanged(int width, int height) {
        super.onVideoSizeChanged(width, height);
        if (height > 0 && height > 0) {
            if (height > width) {
                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            } else {
                Jzvd.FULLSCREEN_ORIENTATION = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            }
        }
    }

    /**
     * Hides the seek buttons and closes an open clarity popup before notifying the listener.
     */
    @Override
    public void onCompletion() {
        super.onCompletion();
        startRight.setVisibility(GONE);
        startLeft.setVisibility(GONE);
        if (clarityPopWindow != null && clarityPopWindow.isShowing()) {
            clarityPopWindow.dismiss();
        }
        if (videoStatusListener != null) {
            videoStatusListener.onCompletion();
        }
        LogUtil.d("videoView", "onCompletion播放完成");
    }

    /**
     * Static: it resets the current player and clears the global reference. CONTAINER_LIST is
     * cleared unless that player's state is 2, the value onStatePreparingChangeUrl sets just
     * before calling this.
     */
    public static void releaseAllVideos() {
        Log.d("JZVD", "releaseAllVideos");
        Jzvd current = Jzvd.CURRENT_JZVD;
        boolean clearContainers = true;
        if (current != null) {
            // keep the containers while the current player is switching URL
            if (current.state == 2) {
                clearContainers = false;
            }
            current.reset();
            Jzvd.CURRENT_JZVD = null;
        }
        if (clearContainers) {
            Jzvd.CONTAINER_LIST.clear();
        }
    }


    /**
     * Stores the new source and start position, then goes through onStatePreparingChangeUrl
     * instead of super.
     */
    @Override
    public void changeUrl(JZDataSource jzDataSource, long seekToInAdvance) {
        this.jzDataSource = jzDataSource;
        this.seekToInAdvance = seekToInAdvance;
        onStatePreparingChangeUrl();
    }

    /**
     * Builds one item per entry in urlsMap and tags each with its index, which the shared listener
     * reads back.
     */
    @Override
    protected void clickClarity() {
        onCLickUiToggleToClear();
        final LinearLayout clarityLayout = (LinearLayout) ((LayoutInflater) jzvdContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.layout_jz_clarity
                , null);
        View.OnClickListener listener = v -> {
            // The tag is the Integer j set in the loop below.
            int index = (int) v.getTag();
            this.jzDataSource.currentUrlIndex = index;
            // Restarts on the chosen source at the current playback position.
            changeUrl(this.jzDataSource, getCurrentPositionWhenPlaying());
            clarity.setText(this.jzDataSource.getCurrentKey().toString());
            // Recolors every item so that only the newly selected index keeps the highlight color.
            for (int j = 0; j < clarityLayout.getChildCount(); j++) {
                if (j == this.jzDataSource.currentUrlIndex) {
                    ((TextView) clarityLayout.getChildAt(j)).setTextColor(Color.parseColor("#fff85959"));
                } else {
                    ((TextView) clarityLayout.getChildAt(j)).setTextColor(Color.parseColor("#ffffff"));
                }
            }
            if (clarityPopWindow != null) {
                clarityPopWindow.dismiss();
            }
        };
        for (int j = 0; j < jzDataSource.urlsMap.size(); j++) {
            String clarityGradeName = jzDataSource.getKeyFromDataSource(j);
            TextView clarityItem = (TextView) View.inflate(jzvdContext, cn.jzvd.R.layout.jz_layout_clarity_item, null);
            clarityItem.setText(clarityGradeName);
            clarityItem.setTag(j);
            clarityLayout.addView(clarityItem, j);
            clarityItem.setOnClickListener(listener);
            if (j == jzDataSource.currentUrlIndex) {
                clarityItem.setTextColor(Color.parseColor("#fff85959"));
            }
        }

        // The popup is 120dp wide and anchored to the bottom-end of the texture container, offset
        // by 100 px on each axis.
        clarityPopWindow = new PopupWindow(clarityLayout, JZUtils.dip2px(jzvdContext, 120), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        clarityPopWindow.setContentView(clarityLayout);
        clarityPopWindow.setAnimationStyle(cn.jzvd.R.style.pop_animation);
        clarityPopWindow.showAtLocation(textureViewContainer, Gravity.BOTTOM | Gravity.END, 100, 100);
    }

    /**
     * The listener receives the position taken when the state changed to playing.
     */
    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (videoStatusListener != null) {
            videoStatusListener.onStatePlaying(getCurrentPositionWhenPlaying());
        }
        LogUtil.d("videoView", "播放时间：" + getCurrentPositionWhenPlaying());
    }


    @Override
    public void onStatePause() {
        super.onStatePause();
        startRight.setVisibility(GONE);
        startLeft.setVisibility(GONE);
        if (videoStatusListener != null) {
            videoStatusListener.onStatePause(getCurrentPositionWhenPlaying());
        }
        LogUtil.d("videoView", "暂停时间：" + getCurrentPositionWhenPlaying());
    }

    /**
     * state 2 must be set before releaseAllVideos, so the release keeps CONTAINER_LIST; then
     * playback starts again.
     */
    @Override
    public void onStatePreparingChangeUrl() {
        Log.i("JZVD", "onStatePreparingChangeUrl  [" + this.hashCode() + "] ");
        // preparing after a URL change
        this.state = 2;
        releaseAllVideos();
        startVideo();
    }


    /**
     * The listener is told only after the library's own error handling has run.
     */
    @Override
    public void onStateError() {
        super.onStateError();
        if (videoStatusListener != null) {
            videoStatusListener.onError();
        }
    }

}
