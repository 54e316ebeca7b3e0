/*
 * Embeds a native video player in a mini-program page and reports its playback back to the page as
 * events. getView inflates the player layout once, and a render call or a "play" message turns a
 * urlList of quality/url pairs into a JZDataSource that initJz loads. initJz also sets the start
 * position, the status listener and a poster frame. Status callbacks send onPlay, onPause and
 * onEnded events, and while the video plays a Handler runnable sends onTimeUpdate every second.
 * isPagePause, which follows web view pause and resume, suppresses events, and the destroy
 * callbacks remove the runnable.
 */
package com.galdarix.smart.manufacture.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Handler
import android.util.DisplayMetrics
import android.view.View
import cn.jzvd.JZDataSource
import cn.jzvd.Jzvd
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Page
import com.alipay.mobile.nebula.view.MPBaseEmbedView
import com.alipay.mobile.nebulacore.core.H5PageImpl
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.galdarix.baselib.utils.LogUtil
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.entity.VideoQualityBean

/**
 * 小程序 视频
 */
class TinyAppVideoView : MPBaseEmbedView() {
    /**
     * True from onWebViewPause until onWebViewResume or a "play" message; while it is set, the
     * listener callbacks and sendEventToTinyData return without sending anything.
     */
    private var isPagePause = false
    /**
     * Assigned in getView from the inflated layout; initJz dereferences it with !!, so getView
     * must have produced the view before a render or play call arrives.
     */
    private var mJzvdStd: JzvdVideoView? = null
    private var view: View? = null
    private var jzDataSource: JZDataSource? = null
    /**
     * URL of the entry at play_index, which Glide loads in initJz to draw the poster frame.
     */
    private var currentUrl:String?=""
    /**
     * Decodes the sync frame nearest to time 0; an IllegalArgumentException from a bad source
     * yields null, and release runs on both the success and the error path.
     */
    private fun getFirstFrameFromVideo(videoUrl: String?): Bitmap? {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        return try {
            // 设置视频文件路径
            mediaMetadataRetriever.setDataSource(videoUrl)
            // 获取视频第一帧
            mediaMetadataRetriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        } catch (ex: IllegalArgumentException) {
            // 处理异常情况
            ex.printStackTrace()
            null
        } finally {
            // 释放资源
            mediaMetadataRetriever.release()
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * the runnable runs on that thread.
     */
    private val handler = Handler()

    /**
     * Loads the data source in normal screen mode; seekTime is in milliseconds and is applied as
     * seekToInAdvance when playback begins.
     */
    private fun initJz(url: String?,b: JZDataSource,seekTime: Long) {
        mJzvdStd!!.setUp(b, Jzvd.SCREEN_NORMAL)
        // These flags are set through the Jzvd class rather than this instance, so they apply to
        // every player in the process.
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true
        Jzvd.SAVE_PROGRESS = false
        mJzvdStd!!.seekToInAdvance = seekTime
        Jzvd.PROGRESS_DRAG_RATE = 2f
        mJzvdStd!!.setVideoStatusListener(object : JzvdVideoView.VideoStatusListener {
            override fun onStatePlaying(time: Long) {
                if (mH5Page == null || isPagePause) {
                    return
                }
                // 先移除再开始检查
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 1000)
                val jsonObject = JSONObject()
                if (b != null) {
                    jsonObject.put("url", b.getCurrentUrl())
                }
                // The listener reports milliseconds; getDoubleTime turns them into seconds with
                // two decimals.
                jsonObject.put("currentTime", getDoubleTime(time))
                sendEventToTiny("onPlay", jsonObject)
                LogUtil.d("videoView", "onPlay==" + jsonObject.toJSONString())
            }

            override fun onError() {
                handler.removeCallbacks(runnable)
            }

            // Ticking stops before the guard, so it also stops while the page is paused or
            // detached.
            override fun onStatePause(time: Long) {
                handler.removeCallbacks(runnable)
                if (mH5Page == null || isPagePause) {
                    return
                }
                val jsonObject = JSONObject()
                if (b != null) {
                    jsonObject.put("url", b.getCurrentUrl())
                }
                jsonObject.put("currentTime", getDoubleTime(time))
                sendEventToTiny("onPause", jsonObject)
                LogUtil.d("videoView", "onPause==" + jsonObject.toJSONString())
            }

            override fun onCompletion() {
                handler.removeCallbacks(runnable)
                if (mH5Page == null || isPagePause) {
                    return
                }
                val jsonObject = JSONObject()
                if (b != null) {
                    jsonObject.put("url", b.getCurrentUrl())
                }
                // At completion the position equals the end, so the duration is sent as
                // currentTime.
                jsonObject.put("currentTime", getDoubleTime(mJzvdStd!!.duration))
                sendEventToTiny("onEnded", jsonObject)
                LogUtil.d("videoView", "onEnded==" + jsonObject.toJSONString())
            }
        })
        // frame(0) asks Glide for the video frame at time zero of currentUrl, centre-cropped into
        // the poster view.
        Glide.with(context)
            .setDefaultRequestOptions(
                RequestOptions()
                    .frame(0)
                    .centerCrop()
            )
            .load(currentUrl)
            .into(mJzvdStd!!.posterImageView)
    }
    /**
     * Re-posts itself every second until pause, error, completion or a destroy callback removes
     * it.
     */
    private val runnable = object : Runnable {
        override fun run() {
            // 获取当前播放进度
            sendEventToTinyData("onTimeUpdate")
            // 每秒检查一次
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Reads position and duration from the media interface rather than the listener, so it returns
     * early when no player or media interface exists yet.
     */
    private fun sendEventToTinyData(eventName: String) {
        if (mJzvdStd == null || mJzvdStd!!.mediaInterface == null || isPagePause) {
            return
        }
        val jsonObject = JSONObject()
        if (jzDataSource != null) {
            jsonObject.put("url", jzDataSource!!.getCurrentUrl())
        }
        jsonObject.put("currentTime",
            getDoubleTime(mJzvdStd!!.mediaInterface.currentPosition))
        if (eventName == "onTimeUpdate") {
            jsonObject.put("videoDuration",
                getDoubleTime(mJzvdStd!!.mediaInterface.duration))
        }
        sendEventToTiny(eventName, jsonObject)
        LogUtil.d("videoView", "$eventName==" + jsonObject.toJSONString())
    }

    /**
     * Rounds milliseconds to seconds with two decimals, e.g. 12345 → 12.345 → ×100 = 1234.5 →
     * round 1235 → 12.35.
     */
    fun getDoubleTime(s: Long): Double {
        return Math.round(s / 1000.0 * 100) / 100.0
    }

    @SuppressLint("NewApi")
    override fun getView(
        width: Int,
        height: Int,
        viewId: String?,
        mType: String?,
        params: MutableMap<String, String>?
    ): View {
        LogUtil.d("TinyAppVideoView", "getView$height")

        // The context is held weakly; !! throws if it has already been collected.
        val displayMetrics: DisplayMetrics = mContext.get()!!.resources.displayMetrics
        //获取像素宽度
        val displayWidth: Int = displayMetrics.widthPixels
        //获取像素高度
        val displayHeight: Int = displayMetrics.heightPixels
        LogUtil.d("zoomLevel", "displayWidth==$displayWidth")
        LogUtil.d("zoomLevel", "displayHeight==$displayHeight")
        LogUtil.d("zoomLevel", "displayHeight==" + displayMetrics.density)

        // Only H5PageImpl provides fragmentInflater, and the layout is inflated once and reused on
        // later getView calls; if the page is another type and no view exists, view!! throws.
        if (mH5Page.get() is H5PageImpl) {
            val h5Page = mH5Page.get() as H5PageImpl
            val layoutInflater = h5Page.fragmentInflater
            if (layoutInflater != null && view == null) {
                view = layoutInflater.inflate(R.layout.tiny_app_video_view, null)
            }
        }
        mJzvdStd = view?.findViewById<View>(R.id.jz_video) as JzvdVideoView?
        return view!!
    }

    override fun onEmbedViewAttachedToWebView(
        width: Int,
        height: Int,
        viewId: String?,
        mType: String?,
        params: Map<String, String>?
    ) {
        super.onEmbedViewAttachedToWebView(width, height, viewId, mType, params)
        LogUtil.d("TinyAppVideoView", "onEmbedViewAttachedToWebView$height")
    }

    override fun onEmbedViewCreate(context: Context?, h5Page: H5Page?) {
        super.onEmbedViewCreate(context, h5Page)
        LogUtil.d("TinyAppVideoView", "onEmbedViewCreate")
    }

    override fun onEmbedViewDestory(
        width: Int,
        height: Int,
        viewId: String?,
        mType: String?,
        params: Map<String, String>?
    ) {
        LogUtil.d("TinyAppVideoView", "onEmbedViewDestory$height")
        // Ticking stops before the player is reset, so no runnable reads a reset media interface;
        // super runs last.
        handler.removeCallbacks(runnable)
        mJzvdStd?.reset()
        super.onEmbedViewDestory(width, height, viewId, mType, params)
    }

    override fun onEmbedViewDetachedFromWebView(
        width: Int,
        height: Int,
        viewId: String?,
        mType: String?,
        params: Map<String, String>?
    ) {
        super.onEmbedViewDetachedFromWebView(width, height, viewId, mType, params)
        LogUtil.d("TinyAppVideoView", "onEmbedViewDetachedFromWebView$height")
    }

    override fun onEmbedViewParamChanged(
        width: Int,
        height: Int,
        viewId: String?,
        mType: String?,
        params: Map<String, String>?,
        paramNames: Array<String>?,
        paramValues: Array<String>?
    ) {
        super.onEmbedViewParamChanged(
            width,
            height,
            viewId,
            mType,
            params,
            paramNames,
            paramValues
        )
        LogUtil.d("TinyAppVideoView", "onEmbedViewParamChanged$height")
    }

    override fun onEmbedViewVisibilityChanged(
        width: Int,
        height: Int,
        viewId: String?,
        mType: String?,
        params: Map<String, String>?,
        what: Int
    ) {
        super.onEmbedViewVisibilityChanged(width, height, viewId, mType, params, what)
        LogUtil.d("TinyAppVideoView", "onEmbedViewVisibilityChanged$height")
    }

    override fun onReceivedMessage(
        actionType: String?,
        params: JSONObject?,
        bridgeContext: H5BridgeContext?
    ) {
        super.onReceivedMessage(actionType, params, bridgeContext)
        // Only "play" is handled here; every other action type goes to super alone.
        if (actionType == "play") {
            LogUtil.d("TinyAppVideoView", "onReceivedMessage==$actionType")
            LogUtil.d("VideoView", "videoData==" + params?.toJSONString())
            // Clears the paused flag so events flow again even if onWebViewResume has not arrived.
            isPagePause = false
            // play_index arrives as a string; a non-numeric value throws NumberFormatException,
            // and a missing value selects entry 0.
            val playIndex = if (params?.getString("play_index") != null) {
                params.getString("play_index").toInt()
            } else {
                0
            }
            val posterUrl = params?.getString("poster")?:""
            // currentTime is in seconds, e.g. "3.5" → 3500 ms passed to initJz as the seek
            // position.
            val seekTime = if (params?.getString("currentTime") != null) {
                params.getString("currentTime").toDouble()
            } else {
                0.0
            }
            val time=(seekTime * 1000).toLong()
            // parseArray returns null for missing text, which ends handling without touching the
            // player.
            val dataList =
                JSON.parseArray(params?.getString("urlList"), VideoQualityBean::class.java) ?: return
            LogUtil.d("VideoView", "urlList==" + dataList.size)
            val map = LinkedHashMap<String, String>()
            // An index outside the list throws IndexOutOfBoundsException before the data source is
            // built.
            currentUrl=dataList[playIndex].url
            // LinkedHashMap keeps list order so currentUrlIndex points at the same entry; a
            // repeated quality keeps its first position but takes the later URL, shortening the
            // map.
            for (bean in dataList) {
                map[bean.quality] = bean.url
            }
            jzDataSource = JZDataSource(map, "")
            jzDataSource!!.looping = false //循环
            jzDataSource!!.currentUrlIndex = playIndex
            // Adds a fixed header pair to the library's header map when it exists.
            if (jzDataSource!!.headerMap != null) {
                jzDataSource!!.headerMap.put("key", "value") //header，如不需要，可以不设置
            }
            initJz(posterUrl,jzDataSource!!,time)
        }
    }

    /**
     * Parses the same fields as the "play" message, but leaves isPagePause unchanged.
     */
    override fun onReceivedRender(data: JSONObject?, bridgeContext: H5BridgeContext?) {
        super.onReceivedRender(data, bridgeContext)
        LogUtil.d("TinyAppVideoView", "onReceivedRender" + data?.toJSONString())

        val playIndex = if (data?.getString("play_index") != null) {
            data.getString("play_index").toInt()
        } else {
            0
        }
        val posterUrl = data?.getString("poster")?:""
        val seekTime = if (data?.getString("currentTime") != null) {
            data.getString("currentTime").toDouble()
        } else {
            0.0
        }
        val time=(seekTime * 1000).toLong()

        val dataList =
            JSON.parseArray(data?.getString("urlList"), VideoQualityBean::class.java) ?: return
        LogUtil.d("VideoView", "urlList==" + dataList.size)
        val map = LinkedHashMap<String, String>()
        currentUrl=dataList[playIndex].url
        for (bean in dataList) {
            map[bean.quality] = bean.url
        }
        jzDataSource = JZDataSource(map, "")
        jzDataSource!!.looping = false //循环
        jzDataSource!!.currentUrlIndex = playIndex
        if (jzDataSource!!.headerMap != null) {
            jzDataSource!!.headerMap.put("key", "value") //header，如不需要，可以不设置
        }
        initJz(posterUrl,jzDataSource!!,time)


    }

    /**
     * Stops only the progress ticks; the player itself is reset in onEmbedViewDestory.
     */
    override fun onWebViewDestory() {
        handler.removeCallbacks(runnable)
        LogUtil.d("TinyAppVideoView", "onWebViewDestory")
        super.onWebViewDestory()
    }

    override fun onWebViewPause() {
        super.onWebViewPause()
        LogUtil.d("TinyAppVideoView", "onWebViewPause")
        // Set before pausing so the onStatePause callback this triggers sends no event to a page
        // that is going away.
        isPagePause = true
        Jzvd.goOnPlayOnPause()
    }

    override fun onWebViewResume() {
        super.onWebViewResume()
        LogUtil.d("TinyAppVideoView", "onWebViewResume")
        // Cleared before resuming so the onStatePlaying callback restarts the ticks and sends
        // onPlay.
        isPagePause = false
        Jzvd.goOnPlayOnResume()
    }
}
