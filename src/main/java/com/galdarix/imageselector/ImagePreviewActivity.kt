/*
 * Shows one image full screen: start passes a "path_head" extra, CommonUtil.getImageUrl turns it
 * into the load source, and Glide loads it with both memory and disk caching turned off. Once
 * loaded, the drawable is scaled to the view's width and centered vertically by an image matrix,
 * and a ScaleImageTouchListener handles touch on the image. Each lifecycle override wraps its
 * super call with LaunchManager and PageManger tracing calls.
 */
package com.galdarix.imageselector

import android.content.Context
import android.content.Intent
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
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
import com.galdarix.mainlib.base.BaseActivity
import com.galdarix.mainlib.utils.CommonUtil
import com.umeng.pagesdk.PageManger

/**
 * ARouter can open the screen by this path; start opens it directly with an explicit intent.
 */
@Route(path = "/imageselector/activity/imagepreviewactivity")
class ImagePreviewActivity : BaseActivity() {
    private lateinit var activityImagePreviewBinding: ActivityImagePreviewBinding


    companion object {
        @JvmStatic
        fun start(context: Context, path_head: String?) {
            val intent = Intent(context, ImagePreviewActivity::class.java)
            intent.putExtra(
                "path_head",
                path_head
            )
            context.startActivity(intent)
        }

    }

    private fun onCloseClicked(activity: ImagePreviewActivity, view: View) {
        activity.finish()
    }

    /**
     * Reads the binding, so it must run after onCreate has inflated it.
     */
    fun initView() {
        activityImagePreviewBinding.backButton.setOnClickListener { view -> onCloseClicked(this, view) }
        activityImagePreviewBinding.image.setOnTouchListener(ScaleImageTouchListener())

        val pathHead = intent.getStringExtra("path_head")
        // With both caches skipped, every opening reloads the image from its source.
        val options = RequestOptions()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE)

        Glide.with(activityImagePreviewBinding.image)
            .load(CommonUtil.getImageUrl(pathHead))
            .apply(options)
            .into(object : CustomTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The posted block runs after this callback returns, so the drawable is
                    // already set and the view's current size is used.
                    activityImagePreviewBinding.image.post {
                        applyFitCenterMatrix(activityImagePreviewBinding, resource)
                    }

                    activityImagePreviewBinding.image.setImageDrawable(resource)
                }

                override fun onLoadCleared(placeholder: Drawable?) {
                }

                private fun applyFitCenterMatrix(
                    binding: ActivityImagePreviewBinding,
                    resource: Drawable
                ) {
                    val matrix = Matrix()
                    // scale = view width / image width, and dy centers the scaled height, floored
                    // at 0. A 540x600 image in a 1080x1920 view gives scale 2, a height of 1200
                    // and dy 360. A 540x2000 image gives a height of 4000, so dy is 0 and the
                    // image is aligned to the top.
                    val scale = (binding.image.width * 1.0f / resource.intrinsicWidth)
                    val dy = ((binding.image.height - scale * resource.intrinsicHeight) * 0.5f)
                        .coerceAtLeast(0f)
                    matrix.postTranslate(0f, dy)
                    // Scaling about (0, dy) keeps the translated top edge at dy: a point (x, y)
                    // ends up at (scale·x, dy + scale·y).
                    matrix.postScale(scale, scale, 0f, dy)

                    binding.image.imageMatrix = matrix
                }

            })
    }

    /**
     * The begin trace runs before super.onCreate and the end trace after the whole setup, so the
     * measured span covers inflation, bar setup and initView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true)
        PageManger.onTracePageBegin(this, "onCreate", true)
        super.onCreate(savedInstanceState)

        activityImagePreviewBinding = ActivityImagePreviewBinding.inflate(layoutInflater)
        setContentView(activityImagePreviewBinding.root)

        // Black navigation bar and light status bar icons; no setting takes effect until init()
        // runs at the end.
        ImmersionBar.with(this, false)!!.apply {
            fitsSystemWindows(true)
            autoDarkModeEnable(false)
            navigationBarColor(com.galdarix.baselib.R.color.black)
            statusBarDarkFont(false)
            init()
        }

        initView()

        PageManger.onTracePageEnd(this, "onCreate", true)
    }

    /**
     * Each begin/end pair wraps only the super call.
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
