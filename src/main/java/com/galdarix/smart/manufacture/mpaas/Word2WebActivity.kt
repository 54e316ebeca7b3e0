/*
 * Shows a document in a web view for a study task and times how long it stays open before the user
 * may leave. onCreate reads the courseware extras into json and loads fileUrl either as data or as
 * a URL. Unless isComplete is 2 or countdown is 0, it also starts a CountDownTimer whose ticks
 * update tvRtime and count, and whose finish sends json to the web side as
 * previewAttachmentComplete. The back key and the toolbar arrow both go through dig, which shows
 * the prepared dialog while count is above 0 and the task is open; otherwise dig reports
 * processStatus 2 through MyJSApiPlugin and closes, while the dialog's own exit reports
 * processStatus 0.
 */
package com.galdarix.smart.manufacture.mpaas

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import android.os.CountDownTimer
import android.view.KeyEvent
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.alibaba.fastjson.JSONObject
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.utils.LogUtil
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.mainlib.R
import com.galdarix.mainlib.base.BaseWordWeb2Activity
import com.galdarix.mainlib.bean.LanguageDataBean
import com.galdarix.mainlib.module.viewmodel.staff.StudyViewModel2
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.widget.dialog.DialogDriver
import com.galdarix.smart.manufacture.widget.dialog.DialogShowCenter
import com.umeng.pagesdk.PageManger

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class Word2WebActivity : BaseWordWeb2Activity(){

    private var downX = 0f

    private var downY = 0f

    private var upX = 0f

    private var upY = 0f

    /**
     * Set only by onConfigurationChanged and read by the landPortrait click listener to pick which
     * orientation to request next; it starts as false, so the first click asks for landscape.
     */
    private var isLand: Boolean? = false

    /**
     * Reading time in seconds from the countdown extra; 0, which is also what a missing extra
     * reads as, means no timer is started.
     */
    var countdown = 0
    /**
     * Completion state from the isComplete extra, 0 when absent. The value 2 is treated as already
     * done: onCreate starts no timer and dig lets the user leave at once.
     */
    var isComplete = 2
    /**
     * Seconds left minus one, rewritten on every tick and read by dig to decide whether leaving is
     * blocked; it stays 0 when no timer runs, and onDestroy resets it to 0.
     */
    var count = 0
    private lateinit var stuViewModel : StudyViewModel2
    var mTimer: CountDownTimer? = null
    var dialog: DialogShowCenter? = null
    /**
     * Localized strings, loaded on first access; every use goes through ?. so a null bean does not
     * throw.
     */
    private val languageDataBean: LanguageDataBean? by lazy { getLanguage() }
    var dialogDriver: DialogDriver? = null
    /**
     * Payload for the previewAttachmentComplete message; onCreate fills it before the timer is
     * started.
     */
    var json = JSONObject()
    /**
     * Starts the reading timer for countdown seconds with one tick per second and keeps it in
     * mTimer so onDestroy can cancel it. Example: countdown 30 gives a 30,000 ms timer.
     */
    private fun countDownTime(
        chapterId: String?,
        coursewareId: String?,
        isComplete: Int,
        countdown: Int
    ) {
         mTimer = object : CountDownTimer((countdown * 1000).toLong(), 1000) {

            override fun onTick(millisUntilFinished: Long) {
                // Shows the label followed by the remaining time from timeStamp2Date, e.g. 75,000
                // ms left gives (01:15).
                tvRtime.text = "${languageDataBean?.gtM_readingTiming}(${timeStamp2Date(millisUntilFinished)})"
                // Whole seconds left, then one less: 5,400 ms gives 5 and then 4, so dig stops
                // blocking as soon as this reaches 0.
                count = (millisUntilFinished/1000).toInt()
                count--
                LogUtil.logMessage("count=="+count)
                ll_read.visibility = View.VISIBLE

            }

            // Hides the reading bar and tells the web side the preview is complete, passing the
            // extras gathered in onCreate.
            override fun onFinish() {
                ll_read.visibility = View.GONE
                cancel()
                native2TinyApp("previewAttachmentComplete", json)
            }
        }
        (mTimer as CountDownTimer).start()
    }

    
    /**
     * Exit gate shared by the back key and the toolbar arrow. While the timer still counts and the
     * task is not marked 2, it only shows the dialog and the activity stays open; otherwise it
     * reports processStatus 2 and finishes. MyJSApiPlugin.mContext must be set by then, or !!
     * throws.
     */
    private fun dig() {
        if (count > 0 &&  isComplete != 2) {

            dialog?.showExisting()

        } else {
            LogUtil.logMessage("count7=="+count)
            var result = JSONObject()
            result.put("processStatus",2)
            MyJSApiPlugin.mContext!!.sendBridgeResult(result)
            finish()
        }
    }




    private fun setLandscapeOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun setPortraitOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    private fun onSwipeDown() {
        hideTitleBar(true)
        ll_read.visibility = View.GONE

    }


    private fun onSwipeUp() {
        hideTitleBar(false)
        if (count > 0 &&  isComplete != 2) {
            ll_read.visibility = View.VISIBLE
        }else{
            ll_read.visibility = View.GONE
        }
    }

    /**
     * Forwards a named call and its payload to the web content through the base class's
     * mpSendDataWarpToWeb.
     */
    fun native2TinyApp(funcName:String,jo: JSONObject?){
        mpSendDataWarpToWeb(funcName,jo)
    }
    private val MIN_DISTANCE = 100
    /**
     * Keeps isLand in step with the current orientation so the next landPortrait click toggles the
     * right way; any other orientation value leaves it unchanged.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                isLand = true
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                isLand = false
            }
        }

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this,"onCreate",true)
        super.onCreate(savedInstanceState)
        isWater(true)
        stuViewModel = ViewModelProvider.NewInstanceFactory().create(StudyViewModel2::class.java)
        ll_read.visibility = View.VISIBLE
        isShowLandBtn(true)
        ImmersionBar.with(this).statusBarColor(R.color.color_blue0).statusBarDarkFont(false).autoDarkModeEnable(true).navigationBarColor(R.color.color_F5F5F5).navigationBarDarkIcon(true).init()
        hideTitleBar(false)
        // Missing boolean or int extras read as false or 0, so a launch without them loads fileUrl
        // as a URL and starts no timer.
        val isLoadData = intent.getBooleanExtra(EXTRA_LOAD_DATA, false)
        val chapterId = intent.getStringExtra("chapterId")
        val coursewareId = intent.getStringExtra("coursewareId")
        isComplete = intent.getIntExtra("isComplete",0)
        val fileUrl = intent.getStringExtra("fileUrl")
        val fileName = intent.getStringExtra("fileName")
        countdown = intent.getIntExtra("countdown",0)
        val courseId = intent.getStringExtra("courseId")
        // Gathered here because the timer's onFinish sends this object, so it must be complete
        // before countDownTime runs.
        json.put("chapterId",chapterId)
        json.put("coursewareId",coursewareId)
        json.put("fileUrl",fileUrl)
        json.put("fileName",fileName)
        json.put("courseId",courseId)
        json.put("isComplete",isComplete)
        json.put("countdown",countdown)

        LogUtil.logMessage("chapterId2:"+chapterId)
        LogUtil.logMessage("coursewareId2:"+coursewareId)
        LogUtil.logMessage("isComplete2:"+isComplete)
        LogUtil.logMessage("fileUrl2:"+fileUrl)
        LogUtil.logMessage("fileName2:"+fileName)
        LogUtil.logMessage("countdown2:"+countdown)
        LogUtil.logMessage("loadData:"+isLoadData)
        // Only an unfinished task with a non-zero countdown gets a timer; both other cases show
        // the completion text and hide the reading bar.
        if(2 != isComplete){
            if(countdown != 0){
                countDownTime( chapterId, coursewareId,isComplete,countdown)
            } else{
                tvRtime.text = getString(com.galdarix.smart.manufacture.R.string.learning_completion)
                ll_read.visibility = View.GONE}
        } else{
            tvRtime.text=getString(com.galdarix.smart.manufacture.R.string.learning_completion)
            ll_read.visibility = View.GONE
        }
        tvRtimetip.text = languageDataBean?.gtM_slideToTheBottomTo
        val content = languageDataBean?.gtM_theCurrentTaskHasNot
         // Built once here; dig only calls showExisting on this instance, so it must exist before
         // the toolbar and back-key paths can reach dig.
         dialog = DialogShowCenter()
        dialog!!.showDialog(this, content?:"")
        dialog?.setBottomClickListener(object :DialogShowCenter.OnBottomClickListener{
            // Leaving from the dialog reports processStatus 0, unlike the processStatus 2 that dig
            // sends when leaving is allowed.
            override fun back() {
                var result = JSONObject()
                result.put("processStatus",0)
                MyJSApiPlugin.mContext!!.sendBridgeResult(result)
                finish()
            }

        })

        // Toggles orientation based on isLand: portrait shows the title bar again, landscape hides
        // it.
        landPortrait.setOnClickListener {
            if (isLand!!) {
                setPortraitOrientation()
                hideTitleBar(false)
                changeOrientation.setImageResource(R.drawable.icon_landscape)
            } else {
                setLandscapeOrientation()
                hideTitleBar(true)
                changeOrientation.setImageResource(R.drawable.icon_landscape)
            }
        }
        // The load_data extra chooses between loading fileUrl as data and loading it as a URL.
        if (isLoadData) {
            loadData(fileUrl)
        } else {
            loadUrl(fileUrl)
        }

        activityBaseToolbarBinding.barTitle.titleText.text = ""
        activityBaseToolbarBinding.barTitle.titleText.visibility = View.GONE
        // The toolbar arrow uses the same gate as the back key.
        activityBaseToolbarBinding.barTitle.toolbar.setNavigationOnClickListener {
            dig()
        }

        PageManger.onTracePageEnd(this,"onCreate",true)
    }

    /**
     * Cancelling stops any further onTick and onFinish calls once the activity is gone, so no late
     * previewAttachmentComplete is sent.
     */
    override fun onDestroy() {
        super.onDestroy()
        count = 0
        this.mTimer?.cancel()

    }

    /**
     * Only the first back event of a press goes to dig and is consumed; repeats from a held key
     * and all other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 确认退出
        if ((keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0)) {
            LogUtil.logMessage("onBackPressed")
            LogUtil.logMessage("isComplete6:"+isComplete)
            LogUtil.logMessage("countdown6:"+countdown)
            LogUtil.logMessage("count6=="+count)
            dig()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Formats a millisecond duration as mm:ss and switches to HH:mm:ss above one hour; e.g.
     * 3,725,000 gives 01:02:05.
     */
    fun timeStamp2Date(time: Long): String {
        var formatStr = "mm:ss"
        if (time > 1000 * 60 * 60) {
            formatStr = "HH:mm:ss"
        }
        var sdf = SimpleDateFormat(formatStr)
        // the value is a duration, so it must not be shifted by the local time zone
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date(time))
    }

    /**
     * Each lifecycle override wraps its super call in PageManger begin and end markers, and some
     * also add a LaunchManager point, so the traced spans include the base class's work.
     */
    override fun onPause() {
        PageManger.onTracePageBegin(this,"onPause",true)
        super.onPause()
        PageManger.onTracePageEnd(this,"onPause",true)
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this,"onResume",true)
        super.onResume()
        PageManger.onTracePageEnd(this,"onResume",true)
        LaunchManager.onTracePage(this, "page_onResume", false);

    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this,"onStart",true)
        super.onStart()
        PageManger.onTracePageEnd(this,"onStart",true)
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop()
    }

    companion object {

        private const val EXTRA_URL = "url"
        private const val EXTRA_LOAD_DATA = "load_data"
        /**
         * Opens the page by URL with loadData false.
         */
        @JvmStatic
        fun start(context: Context, title: String?, url: String?) {
            start(context, title, url, false)
        }

        /**
         * Builds the Intent with the same literal keys that onCreate reads, so renaming a key on
         * one side requires renaming it on the other.
         */
        @JvmStatic
        fun start2(context: Context, title: String?, loadData: Boolean,
                   chapterId: String?,
                   coursewareId: String?,
                   isComplete: Int?,
                   fileUrl: String?,
                   fileName: String?,
                   countdown: Int?,
                   courseId: String?
        ){
            var intent = Intent(context, Word2WebActivity::class.java)
            intent.putExtra("chapterId", chapterId)
            intent.putExtra("coursewareId", coursewareId)
            // isComplete and countdown may be null here; onCreate reads them with getIntExtra and
            // a default of 0.
            intent.putExtra("isComplete", isComplete)
            intent.putExtra("fileUrl", fileUrl)
            intent.putExtra("fileName", fileName)
            intent.putExtra("countdown", countdown)
            intent.putExtra("courseId", courseId)
            intent.putExtra("title", title)
            intent.putExtra(EXTRA_LOAD_DATA, loadData)
            context.startActivity(intent)
        }
        @JvmStatic
        fun start(context: Context, title: String?, url: String?, loadData: Boolean) {
            var intent = Intent(context, Word2WebActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra("title", title)
            intent.putExtra(EXTRA_LOAD_DATA, loadData)
            context.startActivity(intent)
        }

        /**
         * Delegates unchanged to start2.
         */
        @JvmStatic
        fun start(context: Context, title: String?,  loadData: Boolean,
                  chapterId: String?,
                  coursewareId: String?,
                  isComplete: Int?,
                  fileUrl: String?,
                  fileName: String?,
                  countdown: Int?,
                  courseId: String?) {
            start2(context, title, loadData, chapterId,
                coursewareId,
                isComplete,
                fileUrl,
                fileName,
                countdown,
                courseId)
        }
    }
}
