/*
 * Shows a file URL in a WebView and gates leaving the screen on a reading countdown. The launch
 * extras are copied into the json payload in onCreate before the countdown starts, because the
 * countdown's onFinish sends that payload through native2TinyApp. While the page loads, a popup
 * shows progress that a Timer raises with random steps, and onPageFinished forces it to 100%. Back
 * presses and the toolbar's navigation button both go through dig(). dig() reads count and
 * isComplete: it either shows the prepared dialog or sends processStatus 2 through MyJSApiPlugin
 * and finishes. The same count/isComplete test decides whether the reading bar llRead is shown
 * after a swipe.
 */
package com.galdarix.smart.manufacture.mpaas

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.CountDownTimer
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.alibaba.fastjson.JSONObject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.R
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.module.viewmodel.staff.StudyViewModel2
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.databinding.ActivityPdfWebviewBinding
import com.galdarix.smart.manufacture.databinding.ActivityPdfWebviewLandBinding
import com.galdarix.smart.manufacture.widget.dialog.DialogDriver
import com.galdarix.smart.manufacture.widget.dialog.DialogShowCenter
import com.umeng.pagesdk.PageManger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Random
import java.util.TimeZone
import java.util.Timer
import java.util.TimerTask

/**
 * Expects the extras written by start2; onCreate also wires the toolbar supplied by
 * BaseSToolbarActivity.
 */
class PDFWebActivity : BaseSToolbarActivity() {

    private lateinit var binding: ActivityPdfWebviewBinding
    private lateinit var bindingLand: ActivityPdfWebviewLandBinding
    private lateinit var stuViewModel: StudyViewModel2
    /**
     * Built and given its text in onCreate; dig() only calls showExisting on it, so it must exist
     * before back or navigation is handled.
     */
    var dialog: DialogShowCenter? = null
    private var popupWindow: PopupWindow? = null
    /**
     * Simulated load percentage, reset to 0 each time showDialog runs and changed only on the UI
     * thread.
     */
    private var progress: Int = 0
    /**
     * Drives the simulated progress; cancelled when the popup is dismissed by back and in
     * onDestroy.
     */
    private var timer: Timer? = null
    private var tv_progress: TextView? = null
    private var horizontal_progress_bar: ProgressBar? = null
    private var isHide = false

    /**
     * Payload for previewAttachmentComplete, filled from the intent extras in onCreate.
     */
    private val json = JSONObject()
    /**
     * Status 2 counts as complete: no countdown runs and dig() lets the user leave at once.
     * onCreate replaces this default with the extra, which falls back to 0.
     */
    var isComplete = 2
    /**
     * Reading time in seconds from the extras; 0 means no countdown.
     */
    var countdown = 0
    /**
     * Seconds still to read minus one, refreshed on every tick. dig() and onSwipeUp treat any
     * value above 0 as "still reading"; onDestroy resets it to 0.
     */
    var count = 0
    var mTimer: CountDownTimer? = null //计时器
    private val languageDataBean by lazy { getLanguage() }
    var dialogDriver: DialogDriver? = null

    companion object {
        private const val EXTRA_URL = "url"

        private const val EXTRA_LOAD_DATA = "load_data"

        /**
         * Forwards every argument to start2 unchanged; here courseId cannot be null.
         */
        @JvmStatic
        fun start(
            context: Context, title: String?, loadData: Boolean, chapterId: String?,
            coursewareId: String?, isComplete: Int?, fileUrl: String?, fileName: String?,
            countdown: Int?, courseId: String
        ) {
            start2(context,title,loadData,chapterId,coursewareId,isComplete,fileUrl,fileName,countdown,courseId)
        }

        /**
         * Puts each argument into the intent under the key onCreate reads back. A null isComplete
         * or countdown is stored as a null extra, so getIntExtra returns its default 0 for it.
         */
        @JvmStatic
        fun start2(
            context: Context,
            title: String?,
            loadData: Boolean,
            chapterId: String?,
            coursewareId: String?,
            isComplete: Int?,
            fileUrl: String?,
            fileName: String?,
            countdown: Int?,
            courseId: String?
        ) {
            val intent = Intent(context, PDFWebActivity::class.java)
            intent.putExtra("chapterId", chapterId)
            intent.putExtra("coursewareId", coursewareId)
            intent.putExtra("isComplete", isComplete)
            intent.putExtra("fileUrl", fileUrl)
            intent.putExtra("fileName", fileName)
            intent.putExtra("countdown", countdown)
            intent.putExtra("title", title)
            intent.putExtra("courseId", courseId)
            intent.putExtra(EXTRA_LOAD_DATA, loadData)
            context.startActivity(intent)
        }

    }

    /**
     * Forwards to mpSendDataWarpToWeb, which is inherited, with the event name and payload
     * unchanged.
     */
    fun native2TinyApp(funcName: String, jo: JSONObject?) {
        mpSendDataWarpToWeb(funcName, jo)
    }

    /**
     * Runs for countdown seconds with a 1 s tick; countdown 90 gives a 90000 ms timer. The chapter
     * and courseware arguments are not read here, because the payload already sits in json.
     */
    private fun countDownTime(
        chapterId: String?, coursewareId: String?,
        isComplete: Int, countdown: Int
    ) {
        mTimer = object : CountDownTimer((countdown * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val s = languageDataBean?.gtM_readingTiming
                binding.tvRtime.text =
                    s + "(" + timeStamp2Date(millisUntilFinished) + ")"
                // For example, millisUntilFinished 41500 gives 41, and the decrement below leaves
                // count at 40.
                count = (millisUntilFinished / 1000).toInt()
                count--
                LogUtil.logMessage("count==$count")
                binding.llRead.visibility = View.VISIBLE
            }

            // Hides the reading bar and reports completion with the json built in onCreate. count
            // keeps its last tick value.
            override fun onFinish() {
                binding.llRead.visibility = View.GONE
                cancel()
                native2TinyApp("previewAttachmentComplete", json)
            }

        }
        mTimer?.start()
    }

    /**
     * Blocks leaving while time remains on an incomplete item. Otherwise it sends processStatus 2
     * through the plugin's context, if that context is set, and closes the activity. The try keeps
     * an exception thrown by the bridge call from crashing the screen.
     */
    private fun dig() {
        if (count > 0 && 2 != isComplete) {
            dialog?.showExisting()
        } else {
            try {
                val jo = JSONObject()
                jo.put("processStatus", 2)
                MyJSApiPlugin.mContext?.sendBridgeResult(jo)
                finish()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Rounds to the nearest pixel. At density 3.0, 120 dp gives 360.5, which truncates to 360.
     */
    private fun dp2px(dp: Float): Int {
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Touch coordinates from the last ACTION_DOWN and ACTION_UP, compared in the WebView touch
     * listener.
     */
    private var downX = 0f
    private var downY = 0f
    private var upX = 0f
    private var upY = 0f

    private val MIN_DISTANCE = 100 // 滑动的最小距离

    /**
     * 内容区域滑动，隐藏标题栏
     */
    private fun onSwipeDown() {
        hideTitleBar(true)
        binding.llRead.visibility = View.GONE
    }

    /**
     * 内容区域滑动，显示标题栏
     */
    private fun onSwipeUp() {
        hideTitleBar(false)
        // Shows the reading bar again only in the same state in which dig() would block leaving.
        if (count > 0 && 2 != isComplete) {
            binding.llRead.visibility = View.VISIBLE
        } else {
            binding.llRead.visibility = View.GONE
        }
    }

    /**
     * Starts as false whatever the real orientation is. It is set only by onConfigurationChanged,
     * and the orientation button reads it to decide which way to switch.
     */
    private var isLand: Boolean? = false

    /**
     * Tracks title visibility for the landscape tap toggle, so each tap passes the opposite value
     * to hideTitleBar.
     */
    private var isShowTitle = true

    private fun setLandscapeOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun setPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    /**
     * Builds the loading popup with an animated GIF and a progress bar, shows it centred over
     * rootLayout, and starts the timer that simulates progress.
     */
    private fun showDialog() {
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        @SuppressLint("InflateParams") val popupView =
            inflater.inflate(R.layout.dialog_show_center_anim, null) as ConstraintLayout
        val image_gif = popupView.findViewById<ImageView>(R.id.image_gif)
        horizontal_progress_bar = popupView.findViewById(R.id.horizontal_progress_bar)
        tv_progress = popupView.findViewById(R.id.tv_progress)
        Glide.with(this).asGif().load(R.drawable.gif_running)
            .diskCacheStrategy(DiskCacheStrategy.ALL).into(image_gif!!)
        // Width is 120 dp converted to pixels; the height wraps the content.
        popupWindow = PopupWindow(popupView, dp2px(120F), ViewGroup.LayoutParams.WRAP_CONTENT, true)
        popupWindow?.contentView = popupView
        popupWindow?.isOutsideTouchable = false
        popupWindow?.isFocusable = false
        popupWindow?.isTouchable = true
        if (popupWindow != null && !popupWindow?.isShowing!!) {
            popupWindow?.showAtLocation(binding.rootLayout, Gravity.CENTER, 0, 0)
        }
        progress = 0
        timer = Timer()
        // Starts after 100 ms and ticks every 100 ms. Each tick adds 1 to 3, an average of 2, so
        // the display takes about 5 s to reach 99 unless onPageFinished gets there first.
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on a background thread, so the views and progress are only
                // touched on the UI thread.
                runOnUiThread {
                    val randomValue = Random().nextInt(3) + 1
                    progress += randomValue
                    // Once the value passes 99, cancel() stops this TimerTask, so the timer never
                    // shows 100; only onPageFinished sets 100.
                    if (progress > 99) {
                        cancel()
                    } else {
                        tv_progress?.text = "${progress}%"
                        horizontal_progress_bar?.progress = progress
                    }
                }

            }
        }, 100, 100)
    }

    /**
     * Updates isLand when the configuration reports landscape or portrait; any other orientation
     * value leaves it unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> isLand = true
            Configuration.ORIENTATION_PORTRAIT -> isLand = false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)
        binding = ActivityPdfWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        isWater(true)
        // NewInstanceFactory builds a new instance directly rather than reading one from this
        // activity's ViewModelStore.
        stuViewModel =
            ViewModelProvider.NewInstanceFactory().create(StudyViewModel2::class.java)
        binding.llRead.visibility = View.VISIBLE
        val settings = binding.webView.settings
        settings.javaScriptEnabled = true
        settings.javaScriptEnabled = true
        // Local file access is on, but pages loaded from file URLs may not read other file or
        // cross-origin content.
        settings.allowFileAccess = true
        settings.allowFileAccessFromFileURLs = false
        settings.allowUniversalAccessFromFileURLs = false
        binding.webView.webViewClient = object : WebViewClient() {
            // Completes and dismisses the popup only if it is still up; if back already closed it,
            // nothing happens here.
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (popupWindow != null && popupWindow?.isShowing == true) {
                    tv_progress?.text = "100%"
                    horizontal_progress_bar?.progress = 100
                    popupWindow?.dismiss()
                }
            }

            // The popup is built only once, because popupWindow stays non-null after dismiss, so
            // later navigations in the WebView get no loading popup.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if (null == popupWindow) {
                    showDialog()
                }
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }
        }
        // Returning false lets the WebView still receive every event, so scrolling and links keep
        // working.
        binding.webView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    upX = event.x
                    upY = event.y

                    // a tap without movement toggles the title bar in landscape
                    if (downX == upX && downY == upY && isLand == true) {
                        hideTitleBar(!isShowTitle)
                        isShowTitle = !isShowTitle
                    }
                }
            }
            false
        }
        ImmersionBar.with(this)
            .statusBarColor(com.galdarix.smart.manufacture.R.color.color_blue0)
            .statusBarDarkFont(false)
            .fitsSystemWindows(true)
            .navigationBarColor(com.galdarix.smart.manufacture.R.color.color_F5F5F5)
            .navigationBarDarkIcon(true)
            .init()

        hideTitleBar(false)

        val loadData = intent.getBooleanExtra(EXTRA_LOAD_DATA, false)

        val chapterId = intent.getStringExtra("chapterId")
        val coursewareId = intent.getStringExtra("coursewareId")
        // A missing extra gives 0, which is treated as incomplete.
        isComplete = intent.getIntExtra("isComplete", 0)
        val fileUrl = intent.getStringExtra("fileUrl")
        val fileName = intent.getStringExtra("fileName")
        countdown = intent.getIntExtra("countdown", 0)
        val courseId = intent.getStringExtra("courseId")

        // Must be filled before countDownTime starts, because onFinish sends this object.
        json.put("chapterId", chapterId)
        json.put("coursewareId", coursewareId)
        json.put("fileUrl", fileUrl)
        json.put("fileName", fileName)
        json.put("courseId", courseId)
        json.put("isComplete", isComplete)
        json.put("countdown", countdown)

        LogUtil.logMessage("chapterId2:" + chapterId)
        LogUtil.logMessage("coursewareId2:" + coursewareId)
        LogUtil.logMessage("isComplete2:" + isComplete)
        LogUtil.logMessage("fileUrl2:" + fileUrl)
        LogUtil.logMessage("fileName2:" + fileName)
        LogUtil.logMessage("countdown2:" + countdown)
        LogUtil.logMessage("loadData:" + loadData)
        binding.tvRtimeTip.text = languageDataBean?.gtM_slideToTheBottomTo
        // For example, isComplete 1 with countdown 30 starts a 30 s timer; isComplete 2, or a
        // countdown of 0, hides the reading bar and leaves count at 0, so dig() never blocks.
        if (2 != isComplete) {
            if (0 != countdown) {
                countDownTime(chapterId, coursewareId, isComplete, countdown)
            } else {
                binding.llRead.visibility = View.GONE
            }
        } else {
            binding.llRead.visibility = View.GONE
        }

        binding.changeOrientationIcon.setOnClickListener {
            // isLand is only ever assigned true or false, so the non-null assertion holds. The
            // JavaScript call runs in the page that is currently loaded.
            if (isLand!!) {
                binding.webView?.evaluateJavascript("myJavaScriptMethod(0.3)", null)
                setPortraitOrientation()
                hideTitleBar(false)
                binding.changeOrientationIcon.setImageResource(R.drawable.icon_landscape)
            } else {
                setLandscapeOrientation()
                binding.webView?.evaluateJavascript("myJavaScriptMethod(0.7)", null)
                hideTitleBar(true)
                binding.changeOrientationIcon.setImageResource(R.drawable.icon_landscape)
            }
        }

        // Prepared here with its text, so dig() can later show it. Its back action reports
        // processStatus 0, unlike the status 2 sent when leaving freely.
        var gtM_theCurrentTaskHasNot = languageDataBean?.gtM_theCurrentTaskHasNot ?: ""
        dialog = DialogShowCenter()
        dialog?.showDialog(this, gtM_theCurrentTaskHasNot)
        dialog?.setBottomClickListener(object : DialogShowCenter.OnBottomClickListener {
            override fun back() {
                try {
                    val jo = JSONObject()
                    jo.put("processStatus", 0)
                    MyJSApiPlugin.mContext?.sendBridgeResult(jo)
                    finish()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
        // When fileUrl is null, nothing is loaded and the WebView stays empty.
        if (loadData) {
            fileUrl?.let {
                binding.webView.loadUrl(it)
            }
        } else {
            fileUrl?.let {
                binding.webView.loadUrl(it)
            }
        }
        getActivityBaseToolbarBinding().barTitle.titleText.text =
            fileName

        // The toolbar's navigation button follows the same exit rule as the hardware back key.
        getActivityBaseToolbarBinding().barTitle.toolbar.setNavigationOnClickListener {
            dig()
        }
        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * Stops both timers so neither the countdown's onFinish nor the progress task runs against a
     * destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        count = 0
        mTimer?.cancel()
        timer?.cancel()
        popupWindow?.dismiss()
    }

    /**
     * The first back press only closes the loading popup and stops its timer; the page keeps
     * loading.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null && popupWindow?.isShowing == true) {
            popupWindow?.dismiss()
            timer?.cancel()
            return true
        }
        // repeatCount 0 handles only the first event of a held key, so holding back does not call
        // dig() repeatedly.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            // 在这里处理返回键的逻辑
            LogUtil.logMessage("onBackPressed")
            LogUtil.logMessage("isComplete6:" + isComplete)
            LogUtil.logMessage("countdown6:" + countdown)
            LogUtil.logMessage("count6==$count")
            dig()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Formats a remaining duration. 125000 ms gives "02:05", and 3725000 ms is over an hour, so it
     * gives "01:02:05".
     */
    fun timeStamp2Date(time: Long): String {
        var format = "mm:ss"
        if (time > (60 * 60 * 1000).toLong()) {
            format = "HH:mm:ss"
        }
        val sdf = SimpleDateFormat(format)
        // the value is a duration, so it must not be shifted by the local time zone
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date(time))
    }

    /**
     * The lifecycle overrides below wrap each super call in page and launch trace calls, with
     * begin before and end after.
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true)
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true)
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true)
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true)
        LaunchManager.onTracePage(this, "page_onResume", false)
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true)
        PageManger.onTracePageBegin(this, "onStart", true)
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true)
        super.onStop()
    }
}
