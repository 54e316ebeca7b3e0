/*
 * Hosts an AgentWeb page inside R.id.container2 and covers loading with a centred popup whose
 * percentage is advanced by a timer rather than by the page. onCreate sets the layout and finds
 * the views, then runs initView before initData, because the web view is attached to the container
 * that initView finds. The first onPageStarted opens the popup through showDialog, and
 * onPageFinished jumps it to 100% and dismisses it. Back presses, lifecycle callbacks and
 * onDestroy are forwarded to mAgentWeb, which must exist by then because those calls do not check
 * for null.
 */
package com.galdarix.mainlib.base;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
 * 自定义的进度条
 */
public class BaseWeb2Activity extends BaseSToolbarActivity {
    protected static final String EXTRA_TITLE = "title";

    protected AgentWeb mAgentWeb;
    private ViewGroup mContainer;
    private String webTitle;
    public LinearLayoutCompat ll_read;
    public TextView tvRtime;
    public TextView tvRtimetip;
    public RelativeLayout rlWeb;
    //转屏
    public LinearLayoutCompat landPortrait;
    public ImageView changeOrientation;


    /**
     * 将dp转为px
     */
    private int dp2px(float dpValue) {
        float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: at density 2.75, 120dp gives 120*2.75+0.5 = 330.5, which
        // the cast turns into 330.
        int px = (int) (dpValue * scale + 0.5f);
        return px;
    }


    private ProgressBar horizontal_progress_bar;
    private TextView tv_progress;
    /**
     * Created once by showDialog and never set back to null, so its non-null state is what keeps
     * later page loads from opening the popup again.
     */
    private PopupWindow popupWindow;
    /**
     * Started by showDialog, and cancelled by a back press while the popup shows and by onDestroy.
     */
    private Timer timer;
    /**
     * Simulated percentage, reset to 0 each time showDialog runs and written only on the UI
     * thread.
     */
    private int progress = 0;

    /**
     * 显示加载动画的Dialog
     */
    private void showDialog() {
        ConstraintLayout layout = (ConstraintLayout) ((LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE)).inflate(R.layout.dialog_show_center_anim, null);
        ImageView image = layout.findViewById(R.id.image_gif);
        horizontal_progress_bar = layout.findViewById(R.id.horizontal_progress_bar);
        tv_progress = layout.findViewById(R.id.tv_progress);
        Glide.with(this)
                .asGif()
                .load(R.drawable.gif_running)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(image);

        // The last argument makes the window focusable at creation; setFocusable(false) below
        // turns that off before it is shown.
        popupWindow = new PopupWindow(layout, dp2px(120), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        //设置contentView
        popupWindow.setContentView(layout);
        //设置各个参数
        popupWindow.setOutsideTouchable(false);
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);

        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(mContainer, Gravity.CENTER, 0, 0);
        }
        progress = 0;

        // Ticks every 100 ms after a 100 ms delay, and each step hops to the UI thread because it
        // touches views.
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Random random = new Random();
                        // Adds 1 to 3 per tick, so passing 99 takes 34 to 100 ticks, about 3.4 to
                        // 10 seconds; the timer therefore shows at most 99%.
                        progress += random.nextInt(3) + 1;

                        if (progress > 99) {
                            // Resolves to the enclosing TimerTask's cancel and stops further ticks
                            // of this task; the Timer object itself is cancelled in onKeyDown and
                            // onDestroy.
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


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the popup shows, back only closes it and stops the timer, consuming the key
        // without leaving the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            if (timer != null) {
                timer.cancel();
            }
            return true;
        }
        // Otherwise AgentWeb gets the key first, and the default activity handling runs only when
        // it declines.
        if (mAgentWeb.handleKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void initData() {


        // Unlike BaseWebActivity, this extra is not set as the title; it only stops page titles
        // from replacing the title.
        webTitle = getIntent().getStringExtra(EXTRA_TITLE);

        long time = System.currentTimeMillis();
        // The web view fills mContainer.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(this.mContainer, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebChromeClient(this.mWebChromeClient)
                .setWebViewClient(this.mWebViewClient)
                .setSecurityType(AgentWeb.SecurityType.DEFAULT_CHECK)
                .setWebLayout(new WebLayout(this))
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
                .interceptUnkownUrl()
                .createAgentWeb()
                .get();

        // Elapsed milliseconds for the AgentWeb build alone.
        time = System.currentTimeMillis() - time;
        Log.e("Info", "init used time:" + time);
    }

    private final WebViewClient mWebViewClient = new WebViewClient() {

        // 不使用其它浏览器打开网页，直接在该 webView 中打开
        @Override
        public boolean shouldOverrideUrlLoading(WebView view,
                                                @NonNull WebResourceRequest request) {
            // Every navigation is loaded again in this same WebView and reported as handled.
            view.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public void onPageStarted(WebView view,
                                  String url,
                                  Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            //用dialog提示加载进度
            if (popupWindow == null) {
                // popupWindow is never set back to null in this class, so only the first page
                // start of the activity shows the popup.
                showDialog();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The isShowing check skips the update when back has already closed the popup. The
            // timer is not cancelled here and keeps ticking on the hidden views until its own
            // cutoff.
            if (popupWindow != null && popupWindow.isShowing()) {
                tv_progress.setText("100%");
                horizontal_progress_bar.setProgress(100);
                popupWindow.dismiss();//关闭dialog
            }
        }
    };

    private final WebChromeClient mWebChromeClient = new WebChromeClient() {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A title passed in the intent wins; the page title is used only when none was given.
            if (TextUtils.isEmpty(webTitle)) {
                BaseWeb2Activity.this.setTitle(title);
            }
        }

    };

    public void initView() {
        this.mContainer = this.findViewById(R.id.container2);
        // Returning true for ACTION_DOWN claims that gesture for this listener; every other action
        // returns false.
        this.mContainer.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //拦截WebView的触摸事件
                return motionEvent.getAction() == MotionEvent.ACTION_DOWN;
            }
        });
    }

    public void loadUrl(String url) {
        if (this.mAgentWeb != null) {
            this.mAgentWeb.getWebCreator().getWebView().loadUrl(url);
        }

    }

    public void loadData(String data) {
        if (this.mAgentWeb != null) {
            // Loads the string as UTF-8 HTML with no base URL and no history URL.
            this.mAgentWeb.getWebCreator().getWebView().loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the simulated progress and closes the popup before the web view is torn down.
        if (timer != null) {
            timer.cancel();
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        mAgentWeb.getWebLifeCycle().onDestroy();
    }

    @SuppressLint("WrongViewCast")
    @Override
    public void onCreate(Bundle savedInstanceState) {


        // The begin calls here pair with the end call after initData, so the traced span includes
        // the warm-up WebView and the AgentWeb build.
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);

        //预先初始化WebView
        new WebView(this).destroy();
        super.onCreate(savedInstanceState);
        // The layout must be set before the view lookups below and before initView looks for
        // container2.
        this.setContentView(R.layout.activity_web2);
        this.isWater(true);
        tvRtime = findViewById(R.id.tv_rtime);
        rlWeb = findViewById(R.id.rl_web);
        ll_read = findViewById(R.id.ll_read);
        tvRtimetip = findViewById(R.id.tv_rtimetip);
        landPortrait = findViewById(R.id.land_portrait);
        changeOrientation = findViewById(R.id.change_orientation);


        this.initView();
        this.initData();

        PageManger.onTracePageEnd(this, "onCreate", true);

    }

    /**
     * Only changes the visibility of the rotate control; no orientation change happens here.
     */
    public void isShowLandBtn(boolean flag) {
        if (flag) {//显示
            landPortrait.setVisibility(View.VISIBLE);
        } else {//隐藏
            landPortrait.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);

        // The web view is resumed before the activity's own onResume and paused before onPause
        // below.
        mAgentWeb.getWebLifeCycle().onResume();
        super.onResume();
        LaunchManager.onTracePage(this, "page_onResume", false);

        PageManger.onTracePageEnd(this, "onResume", true);
    }

    @Override
    protected void onPause() {

        PageManger.onTracePageBegin(this, "onPause", true);

        mAgentWeb.getWebLifeCycle().onPause();
        super.onPause();

        PageManger.onTracePageEnd(this, "onPause", true);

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
    protected void onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);

        super.onStart();
        PageManger.onTracePageEnd(this, "onStart", true);

    }


}
