/*
 * Hosts a web page inside the activity through AgentWeb, with an overlay that shows loading
 * progress over it. onCreate binds the reading widgets, then initView finds the container and
 * initData builds mAgentWeb inside it, so initView must come first. The first page start in the
 * activity's life opens a centred popup whose percentage a Timer raises at random until
 * onPageFinished sets it to 100 and closes it. The back key, onDestroy and the web lifecycle calls
 * all share the popup, the timer and mAgentWeb, and each lifecycle override brackets the
 * superclass call with page-trace calls.
 */
package com.galdarix.mainlib.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.efs.sdk.launch.LaunchManager;
import com.galdarix.mainlib.R;
import com.galdarix.mainlib.widget.WebLayout;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;
import com.just.agentweb.WebViewClient;
import com.umeng.pagesdk.PageManger;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 需要第三方AgentWeb的页面请继承此类
 */

public class BaseWordWeb2Activity extends BaseSToolbarActivity {

    /**
     * Parent view for the web view and the anchor for the popup; it is set by initView and stays
     * null until then.
     */
    private ViewGroup mContainer;
    protected AgentWeb mAgentWeb;
    protected static final String EXTRA_TITLE = "title";
    /**
     * Title passed in the intent; while it is empty, the page's own title becomes the screen
     * title.
     */
    private String webTitle;
    public TextView tvRtime,tvRtimetip;
    public LinearLayoutCompat landPortrait,ll_read;
    public ImageView changeOrientation;

    private PopupWindow popupWindow;
    private TextView tv_progress;
    private ProgressBar horizontal_progress_bar;
    /**
     * Simulated percentage written by the timer on the UI thread; showDialog resets it to 0.
     */
    private int progress = 0;
    private Timer timer;
    /**
     * Converts dp to pixels, rounding to nearest by adding 0.5 before truncating; at density 3.0,
     * 120dp gives 360.5, which becomes 360.
     */
    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }


    private void showDialog() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //引入窗口配置文件
        ConstraintLayout mContentView = (ConstraintLayout) inflater.inflate(R.layout.dialog_show_center_anim, null);
        ImageView image_gif = mContentView.findViewById(R.id.image_gif);
        horizontal_progress_bar = mContentView.findViewById(R.id.horizontal_progress_bar);
        tv_progress = mContentView.findViewById(R.id.tv_progress);
        Glide.with(this).asGif().load(R.drawable.gif_running).diskCacheStrategy(DiskCacheStrategy.ALL).into(image_gif);
        // The popup is 120dp wide and as tall as its content, and is shown centred over mContainer
        // without offset.
        popupWindow = new PopupWindow(mContentView, dp2px(120), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setContentView(mContentView);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(mContainer, Gravity.CENTER, 0, 0);
        }

        // Simulated loading progress until the page finishes
        progress = 0;
         timer = new Timer();
        // Ticks every 100 ms after a 100 ms delay, and each tick posts its update to the UI thread
        // so the views are touched only there.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Adds 1 to 3 per tick; ticks of 2, 3 and 1 give 6%, so 99 is passed after
                        // about 50 ticks, roughly five seconds.
                        int num = new Random().nextInt(3) + 1;
                        progress = progress + num;
                        if (progress > 99) {
                            // Here cancel() resolves to the enclosing TimerTask, which stops
                            // further ticks; the value above 99 is never shown, so the label stays
                            // at the last value of at most 99 until onPageFinished writes 100%.
                            cancel();
                        } else {
                            tv_progress.setText(progress + "%");
                            horizontal_progress_bar.setProgress(progress);
                        }
                    }
                });
            }
        }, 100, 100);
    }

    /**
     * GONE removes the orientation control from the layout entirely instead of just hiding it.
     */
    public void isShowLandBtn(boolean isShow) {
        if (isShow){
            landPortrait.setVisibility(View.VISIBLE);
        }else {
            landPortrait.setVisibility(View.GONE);
        }
    }

    /**
     * Loads an HTML string with no base URL and with UTF-8 text; it does nothing if the web view
     * has not been built.
     */
    public void  loadData(String data) {
       if (mAgentWeb != null){
           WebView web = mAgentWeb.getWebCreator().getWebView();
          web.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
       }
    }

    public void  loadUrl(String url) {
        if (mAgentWeb != null){
            WebView web = mAgentWeb.getWebCreator().getWebView();
            web.loadUrl(url);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this , "onCreate" , true);
        // A throwaway WebView is created and destroyed at once, before super.onCreate and before
        // the layout is set.
        new WebView(BaseWordWeb2Activity.this).destroy();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_word_web2);
        tvRtime = findViewById(R.id.tv_rtime);
        ll_read = findViewById(R.id.ll_read);
        landPortrait = findViewById(R.id.land_portrait);
        changeOrientation = findViewById(R.id.change_orientation);
        tvRtimetip = findViewById(R.id.tv_rtimetip);
        initView();
        initData();
        PageManger.onTracePageEnd(this , "onCreate" , true);
    }

    public void initView() {
        mContainer = findViewById(R.id.container2);

    }

    @Override
    protected void onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        // Uses mAgentWeb without a null check, so it relies on initData having built it during
        // onCreate.
        mAgentWeb.getWebLifeCycle().onPause();
         super.onPause();
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    @Override
    protected void onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);
        PageManger.onTracePageEnd(this, "onResume", true);
    }

    public void initData() {
        // A missing extra leaves webTitle null, which TextUtils.isEmpty treats as empty.
        webTitle = getIntent().getStringExtra(EXTRA_TITLE);
        long last = System.currentTimeMillis();
        // The web view fills mContainer. Both clients are
        // field initializers and are set before onCreate runs.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(mWebChromeClient)
                .setWebViewClient(mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                .setWebLayout(new WebLayout(BaseWordWeb2Activity.this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .get();
        // Logs how many milliseconds building the AgentWeb took.
        Log.e("Info", "init used time:" + (System.currentTimeMillis() - last));
    }


    private final WebViewClient mWebViewClient = new WebViewClient() {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Forces the display to 100% before dismissing, so a page that finishes early does not
            // leave a partial value on screen.
            if (popupWindow!=null && popupWindow.isShowing()) {
                tv_progress.setText("100%");
                horizontal_progress_bar.setProgress(100);
                popupWindow.dismiss();
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The popup is made only while the field is null; since dismiss does not clear it,
            // later page loads in this activity open no popup.
            if (popupWindow == null) {
                showDialog();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            // Every link is loaded in this same view and reported as handled, so navigation stays
            // inside the activity.
            Uri uri = request.getUrl();
            view.loadUrl(uri.toString());
            return true;
        }
    };
    private final WebChromeClient mWebChromeClient = new WebChromeClient() {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            if (TextUtils.isEmpty(webTitle)) {
                setTitle(title);
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the popup is showing, back closes it and stops the timer and is consumed, so
            // the page does not go back or close.
            if (popupWindow !=null && popupWindow.isShowing()){
                popupWindow.dismiss();
                if (timer != null){
                    timer.cancel();
                }
                return true;
            }

        }
        // mAgentWeb.handleKeyEvent decides first, and only when it returns false does the default
        // key handling run.
        return mAgentWeb.handleKeyEvent(keyCode, event) ? true : super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this,"onStart" , true);
        super.onStart();
        PageManger.onTracePageEnd(this , "onStart" , true);
    }

    @Override
    protected void onStop() {
       LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop();

    }

    @Override
    protected void onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The timer is stopped and the popup dismissed here so no timer tick or window remains
        // after the activity is gone.
        if (timer != null){
            timer.cancel();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        mAgentWeb.getWebLifeCycle().onDestroy();
    }
}
