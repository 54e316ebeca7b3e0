/*
 * Shows one image full-screen for preview. It is opened through its route or through start, which
 * passes the image path as an extra. onCreate inflates the binding, styles the status bar and
 * calls initView. initView loads the image with Glide, fits it to the view width and centres it
 * vertically, and hands gestures to ScaleImageTouchListener. Each lifecycle callback is wrapped in
 * LaunchManager and PageManger tracing calls placed around its super call.
 */
package com.galdarix.imageselector

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.efs.sdk.launch.LaunchManager
import com.gyf.immersionbar.ImmersionBar
import com.galdarix.imageselector.databinding.ActivityImagePreviewBinding
import com.galdarix.imageselector.listener.ScaleImageTouchListener
import com.galdarix.mainlib.base.BaseSToolbarActivity
import com.galdarix.mainlib.utils.CommonUtil
import com.umeng.pagesdk.PageManger

@Route(path = "/imageselector/activity/imagepreviewactivity")
class ImagePreviewActivity2 : BaseSToolbarActivity(){
    /**
     * Assigned in onCreate before initView runs; reading it earlier throws, because the property
     * is lateinit.
     */
    private lateinit var activityImagePreviewBinding: ActivityImagePreviewBinding

    companion object {
        fun start(context: Context, path: String?) {
            val intent = Intent(context, ImagePreviewActivity2::class.java)
            // The "path_head" key must match the one read in initView; a null path is stored as-is
            // and comes back as null.
            intent.putExtra("path_head", path)
            context.startActivity(intent)
        }
    }

    /**
     * 初始化view
     */
    fun initView() {
        activityImagePreviewBinding.backButton.setOnClickListener {
            finish()
        }
        // The listener starts each gesture from the view's current image matrix, so drags and
        // zooms build on the fit applied by centerImage.
        activityImagePreviewBinding.image.setOnTouchListener(ScaleImageTouchListener())
        val url = intent.getStringExtra("path_head")
        // Memory and disk caching are both off, so every opening loads the image from its source
        // again.
        val options = RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
        Glide.with(activityImagePreviewBinding.image)
            .load(CommonUtil.getFullPath(url))
            .apply(options)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    // Posting defers the fit until the view has been laid out and its width and
                    // height are measured; the runnable runs after setImageDrawable below.
                    activityImagePreviewBinding.image.post { centerImage(resource) }
                    activityImagePreviewBinding.image.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // Example: a 1080x1920 view and a 540x400 image give scaleX 2, a scaled height of
                // 800 and offsetY (1920 - 800) / 2 = 560. An image taller than the view gets
                // offsetY 0 and is aligned to the top.
                private fun centerImage(resource: Drawable) {
                    val matrix = Matrix()

                    val scaleX = activityImagePreviewBinding.image.width.toFloat() / resource.intrinsicWidth

                    // 按宽度缩放, 接着进行Y轴居中处理
                    val offsetY = Math.max(0F, (activityImagePreviewBinding.image.height - resource.intrinsicHeight * scaleX) * 0.5f)
                    matrix.postTranslate(0F, offsetY)
                    // Scaling about (0, offsetY) keeps the translated top edge fixed while the
                    // image grows, so (0,0) moves to (0,560) and stays there.
                    matrix.postScale(scaleX, scaleX, 0F, offsetY)

                    activityImagePreviewBinding.image.imageMatrix = matrix
                }

            })
    }

    @SuppressLint("InvalidAnalyticsApi")
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this,"page_onCreate",true)
        PageManger.onTracePageBegin(this,"onCreate",true)
        super.onCreate(savedInstanceState)
        hideTitleBar(true)
        // Must run before setContentView and initView, which both read the binding.
        activityImagePreviewBinding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(activityImagePreviewBinding.root)
        isWater(true)
        ImmersionBar.with(this, false)!!.apply {
            fitsSystemWindows(true)
            statusBarDarkFont(false)
            statusBarColor(R.color.ming)
            keyboardEnable(false)
            init()
        }
        initView()
        PageManger.onTracePageEnd(this,"onCreate",true)
    }

    @SuppressLint("InvalidAnalyticsApi")
    override fun onPause() {
        PageManger.onTracePageBegin(this,"onPause",true)
        super.onPause()
        PageManger.onTracePageEnd(this,"onPause",true)
    }

    @SuppressLint("InvalidAnalyticsApi")
    override fun onRestart() {
        LaunchManager.onTracePage(this,"page_onReStart",true)
        super.onRestart()
    }

    @SuppressLint("InvalidAnalyticsApi")
    override fun onResume() {
        PageManger.onTracePageBegin(this,"onResume",true)
        super.onResume()
        PageManger.onTracePageEnd(this,"onResume",true)
        LaunchManager.onTracePage(this,"page_onResume",false)
    }

    @SuppressLint("InvalidAnalyticsApi")
    override fun onStart() {
        LaunchManager.onTracePage(this,"page_onStart",true)
        PageManger.onTracePageBegin(this,"onStart",true)
        super.onStart()
        PageManger.onTracePageEnd(this,"onStart",true)
    }

    @SuppressLint("InvalidAnalyticsApi")
    override fun onStop() {
        LaunchManager.onTracePage(this,"page_onStop",true)
        super.onStop()
    }
}
