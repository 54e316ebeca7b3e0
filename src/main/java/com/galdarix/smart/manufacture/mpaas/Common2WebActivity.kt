/*
 * Shows a courseware file in a web page with a reading countdown, and reports the result back
 * through the JS bridge. Callers open it through the companion's start functions, which pack
 * chapter, courseware, file and timing values into intent extras. onCreate unpacks them into json,
 * decides whether to run the timer, and loads the file. Each tick updates count and the time
 * label, and onFinish sends json to the page as previewAttachmentComplete. Leaving by back key or
 * toolbar goes through dig, which uses count and isComplete to either show the unfinished-task
 * dialog or report processStatus 2 and finish.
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
import com.galdarix.mainlib.base.BaseWeb2Activity
import com.galdarix.mainlib.module.viewmodel.staff.StudyViewModel2
import com.galdarix.mainlib.utils.ktx.getLanguage
import com.galdarix.smart.manufacture.widget.dialog.DialogDriver
import com.galdarix.smart.manufacture.widget.dialog.DialogShowCenter
import com.umeng.pagesdk.PageManger

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class Common2WebActivity : BaseWeb2Activity() {
    /**
     * Reading time in seconds, from the countdown extra; it is also copied into json.
     */
    var countdown:Int = 0
    var mTimer: CountDownTimer? = null
    /**
     * Seconds left at the last tick, minus one. dig treats a positive value as reading still in
     * progress. onDestroy sets it back to 0.
     */
    var count = 0
    private val languageDataBean by lazy { getLanguage() }
    /**
     * 是否学习完成
     */
    var isComplete  = 2
    /**
     * Follows the orientation reported to onConfigurationChanged; the landPortrait button requests
     * the opposite one.
     */
    private var isLand: Boolean? = false
    var dialog: DialogShowCenter? = null
    var dialogDriver: DialogDriver? = null
    private  var stuViewModel: StudyViewModel2? = null
    /**
     * Payload built once in onCreate and sent unchanged when the timer finishes.
     */
    var json: JSONObject = JSONObject()
    private var downX = 0f


    private var downY = 0f
    private var upX = 0f
    private var upY = 0f

    // 可以根据实际情况进行调整
    private val MIN_DISTANCE = 100



    private fun countDownTime(
        chapterId: String?,
        coursewareId: String?,
        isComplete: Int,
        countdown: Int
    ) {
        // Counts countdown seconds in one-second steps. For 90 the total is 90000 ms, and the
        // label runs from about 01:30 toward 00:00.
        mTimer = object : CountDownTimer((countdown * 1000).toLong(), 1000) {
            override fun onTick(millisUntilFinished: Long) {
                tvRtime.text = "${languageDataBean?.getGTM_readingTiming()}"+"(${
                    timeStamp2Date(
                        millisUntilFinished
                    )
                })"
                // With 59400 ms left, 59400 / 1000 gives 59 and the decrement makes 58. With 1999
                // ms left the result is 0, which already lets dig close the page.
                count = (millisUntilFinished / 1000).toInt()
                count--
                    LogUtil.logMessage("count==$count")
                ll_read.visibility= View.VISIBLE
            }
            // When time runs out the reading bar is hidden and the page gets the json payload
            // under the name previewAttachmentComplete.
            override fun onFinish() {
                ll_read.visibility= View.GONE
                this.cancel()
                native2TinyApp("previewAttachmentComplete",json)
            }
        }
        mTimer!!.start()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The page tracers mark creation. The PageManger begin here and the end at the bottom of
        // onCreate span the whole method.
        LaunchManager.onTracePage(this, "page_onCreate",true);
        PageManger.onTracePageBegin(this,"onCreate",true);
        super.onCreate(savedInstanceState)
        //启动水印
        isWater(true)
        stuViewModel= ViewModelProvider.NewInstanceFactory().create(
            StudyViewModel2::class.java)
        ll_read.visibility= View.VISIBLE
        isShowLandBtn(true)
        ImmersionBar.with(this).statusBarColor(R.color.color_blue0)
            .statusBarDarkFont(false)
            .autoDarkModeEnable(true)
            .navigationBarColor(R.color.color_F5F5F5)
            .navigationBarDarkIcon(true).init()
        hideTitleBar(false)
        val loadData = intent.getBooleanExtra("load_data", false)
        val chapterId = intent.getStringExtra("chapterId")
        val coursewareId = intent.getStringExtra("coursewareId")
         // Replaces the default of 2. A missing extra reads as 0, which counts as not complete.
         this.isComplete = intent.getIntExtra("isComplete", 0)
        val fileUrl = intent.getStringExtra("fileUrl")
        val fileName = intent.getStringExtra("fileName")
        this.countdown = intent.getIntExtra("countdown", 0)
        val courseId = intent.getStringExtra("courseId")
        // isComplete and countdown in the last two puts are the properties assigned just above,
        // not intent values read again.
        json.put("chapterId",chapterId)
        json.put("coursewareId",coursewareId)
        json.put("fileUrl",fileUrl)
        json.put("fileName",fileName)
        json.put("courseId",courseId)
        json.put("isComplete",isComplete)
        json.put("countdown",countdown)

        LogUtil.logMessage("chapterId2:$chapterId")
        LogUtil.logMessage("coursewareId2:$coursewareId")
        LogUtil.logMessage("isComplete2:$isComplete")
        LogUtil.logMessage("fileUrl2:$fileUrl")
        LogUtil.logMessage("fileName2:$fileName")
        LogUtil.logMessage("countdown2:$countdown")
        LogUtil.logMessage("loadData:$loadData")
        tvRtimetip.text= languageDataBean?.getGTM_slideToTheBottomTo()
        // The timer runs only when the courseware is not complete and a countdown was given. For
        // example, isComplete 0 with countdown 0 goes straight to the completion label with the
        // reading bar hidden, and count stays 0, so dig allows leaving.
        if (2 != isComplete) {
            if (countdown != 0) {
                countDownTime(chapterId, coursewareId, isComplete, countdown)
            } else {
                tvRtime.text = getString(com.galdarix.smart.manufacture.R.string.learning_completion)
                ll_read.visibility = View.GONE
            }
        } else {
            tvRtime.text = getString(com.galdarix.smart.manufacture.R.string.learning_completion)
            ll_read.visibility = View.GONE
        }
        val title = languageDataBean?.getGTM_theCurrentTaskHasNot()?:""
        dialog = DialogShowCenter()
        dialog?.showDialog(this,title)

        // Choosing back in this dialog sends processStatus 0 through the bridge held in
        // MyJSApiPlugin.mContext, where dig sends 2 once reading is done, and then closes the
        // activity.
        dialog?.setBottomClickListener(object : DialogShowCenter.OnBottomClickListener {
            override fun back() {
                           val result = JSONObject()
                           result["processStatus"] = 0
                           MyJSApiPlugin.mContext!!.sendBridgeResult(result)
                           finish()
            }
        })
        // Asks for the orientation opposite to isLand. isLand itself changes only when
        // onConfigurationChanged reports the new orientation. Landscape hides the title bar and
        // portrait shows it.
        landPortrait.setOnClickListener {
            if (isLand!!) {
                hideTitleBar(false)
                setPortraitOrientation()
            } else {
                hideTitleBar(true)
                setLandscapeOrientation();

            }
        }
        // The load_data extra decides whether fileUrl goes to the base activity's loadData or to
        // its loadUrl.
        if (loadData) {
            this.loadData(fileUrl)
        } else {
            loadUrl(fileUrl)
        }

        getActivityBaseToolbarBinding().barTitle.titleText.text = ""
        getActivityBaseToolbarBinding().barTitle.titleText.visibility = View.GONE
        // The toolbar's back arrow goes through the same dig check as the hardware back key.
        getActivityBaseToolbarBinding().barTitle.toolbar.setNavigationOnClickListener {
            dig()
        }
        PageManger.onTracePageEnd(this,"onCreate",true)
    }


    override fun onDestroy() {
        super.onDestroy()
        count=0
        // Cancelling stops further ticks and keeps onFinish from posting previewAttachmentComplete
        // after the activity is gone.
        if (mTimer != null) {
            if (mTimer != null) {
                mTimer!!.cancel()
            }
        }
    }

    /**
     * Controls leaving the page. While count is positive and isComplete is not 2, it only shows
     * the dialog; otherwise it sends processStatus 2 and finishes. For example, count 30 with
     * isComplete 0 shows the dialog, and count 0 closes the page.
     */
    private fun dig() {
        LogUtil.logMessage("count7==$count")
        LogUtil.logMessage("isComplete==$isComplete")
        if (count > 0 && isComplete != 2) {
            dialog?.showExisting()
        } else {
            LogUtil.logMessage("count7==$count")
            val result = JSONObject()
            result["processStatus"] = 2
            MyJSApiPlugin.mContext!!.sendBridgeResult(result)
            finish()
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back event is handled and consumed, so super.onKeyDown is not reached for
        // it. Repeat events and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            LogUtil.logMessage("onBackPressed")
            LogUtil.logMessage("isComplete6:$isComplete")
            LogUtil.logMessage("countdown6:$countdown")
            LogUtil.logMessage("count6==$count")
            dig()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    private fun  onSwipeDown() {
        hideTitleBar(true)
        ll_read.visibility= View.GONE

    }

    private fun  onSwipeUp() {
        hideTitleBar(false)
        if (count > 0 && isComplete != 2) {
            ll_read.visibility= View.VISIBLE
        }else{
            ll_read.visibility= View.GONE
        }
    }

    /**
     * 设置为横屏
     */
    private fun setLandscapeOrientation() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    /**
     * 设置为竖屏
     */
    fun setPortraitOrientation() {
        hideTitleBar(false)
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
    /**
     * Passes the event name and payload to the page through the base class's mpSendDataWarpToWeb.
     */
    fun native2TinyApp(funcName : String,jo : JSONObject?) {
        mpSendDataWarpToWeb(funcName, jo)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val mOrientation = newConfig.orientation
        // 2 and 1 match Configuration.ORIENTATION_LANDSCAPE and ORIENTATION_PORTRAIT; any other
        // value leaves isLand as it was.
        if (mOrientation == 2) {
            isLand = true
        } else if (mOrientation == 1) {
            isLand = false
        }
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop",true);
        super.onStop()
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart",true);
        // Each PageManger begin/end pair wraps the super call, so the traced span covers the base
        // class work for that callback.
        PageManger.onTracePageBegin(this,"onStart",true);
        super.onStart()
        PageManger.onTracePageEnd(this,"onStart",true);
    }
    override fun onPause() {
        PageManger.onTracePageBegin(this,"onPause",true);
        super.onPause()
        PageManger.onTracePageEnd(this,"onPause",true);
    }
    override fun onResume() {
        PageManger.onTracePageBegin(this,"onResume",true);
        super.onResume()

        PageManger.onTracePageEnd(this,"onResume",true);
        LaunchManager.onTracePage(this, "page_onResume",false);
    }
    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart",true);
        super.onRestart()
    }


    /**
     * 将时间戳转化为字符串时分秒
     */
    fun timeStamp2Date(time: Long): String {
        // Durations above one hour use HH:mm:ss. For example, 3700000 ms prints 01:01:40 and 90000
        // ms prints 01:30.
        val pattern = if (time > 3600000) {
            "HH:mm:ss"
        } else {
            "mm:ss"
        }
        val format = SimpleDateFormat(pattern)
        // the value is a duration, so it must not be shifted by the local time zone
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(time))
    }


    companion object {

        @JvmStatic
        fun start(context: Context, title: String?, url: String?) {
            // Opens the page with loadData false. This form stores the address under the url key,
            // whereas onCreate reads fileUrl.
            start(context, title, url, false)
        }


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
            // Writes each value under the key that onCreate reads back. A null isComplete or
            // countdown reads there as 0.
            val intent = Intent(context, Common2WebActivity::class.java)
            intent.putExtra("chapterId", chapterId)
            intent.putExtra("coursewareId", coursewareId)
            intent.putExtra("isComplete", isComplete)
            intent.putExtra("fileUrl", fileUrl)
            intent.putExtra("fileName", fileName)
            intent.putExtra("courseId", courseId)
            intent.putExtra("countdown", countdown)
            intent.putExtra("title", title)
            // EXTRA_LOAD_DATA is the same load_data key that onCreate reads with a false default.
            intent.putExtra(EXTRA_LOAD_DATA, loadData)
            context.startActivity(intent)
        }

        private const val EXTRA_LOAD_DATA = "load_data"
        private const val EXTRA_URL = "url"



        @JvmStatic
        fun start(context: Context, title: String?, url: String?, loadData: Boolean) {
            val intent = Intent(context, Common2WebActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra("title", title)
            intent.putExtra(EXTRA_LOAD_DATA, loadData)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(
            context: Context,  title: String?,
            loadData: Boolean,
            chapterId: String?,
            coursewareId: String?,
            isComplete: Int?,
            fileUrl: String?,
            fileName: String?,
            countdown: Int?,
            courseId: String?
        ) {
            // Passes its arguments to start2 in the same order.
            start2(
                context,
                title,
                loadData,
                chapterId,
                coursewareId,
                isComplete,
                fileUrl,
                fileName,
                countdown,
                courseId
            )
        }
    }


}
