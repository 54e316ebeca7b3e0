/*
 * A test-style screen with one button that opens CameraBaseActivity for a result and shows the
 * returned picture in ivPicture. onActivityResult first drops any result that is not RESULT_OK and
 * then dispatches on the request code. Code 4112 decodes the file named by "picture_path_key" into
 * the image view. Code 0 forwards the image path, width and height extras to ShowPicActivity. The
 * lifecycle overrides only emit page trace events around the superclass calls.
 */
package com.galdarix.smart.manufacture.module.mine

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import com.alibaba.fastjson.JSON
import com.efs.sdk.launch.LaunchManager
import com.galdarix.baselib.widget.camera.util.CameraParamData
import com.galdarix.mainlib.base.BaseToolbarActivity
import com.galdarix.smart.manufacture.databinding.ActivityNewCameraBinding
import com.galdarix.smart.manufacture.module.camera.CameraBaseActivity
import com.galdarix.smart.manufacture.module.camera.ShowPicActivity
import com.umeng.pagesdk.PageManger

class CameraNewActivity : BaseToolbarActivity() {
    private val cameraRequestCode = 0xC8
    private lateinit var binding: ActivityNewCameraBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        LaunchManager.onTracePage(this, "page_onCreate", true);
        PageManger.onTracePageBegin(this, "onCreate", true);
        super.onCreate(savedInstanceState)
        binding = ActivityNewCameraBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The handler passes this activity explicitly, so openCamera launches its result request
        // from it.
        binding.btnOpenCamera.setOnClickListener { openCamera(this@CameraNewActivity, it) }
        PageManger.onTracePageEnd(this, "onCreate", true);
    }

    override fun onPause() {
        PageManger.onTracePageBegin(this, "onPause", true);
        super.onPause()
        PageManger.onTracePageEnd(this, "onPause", true);
    }

    override fun onRestart() {
        LaunchManager.onTracePage(this, "page_onReStart", true);
        super.onRestart()
    }

    override fun onResume() {
        PageManger.onTracePageBegin(this, "onResume", true);
        super.onResume()
        PageManger.onTracePageEnd(this, "onResume", true);
        LaunchManager.onTracePage(this, "page_onResume", false);
    }

    override fun onStart() {
        LaunchManager.onTracePage(this, "page_onStart", true);
        PageManger.onTracePageBegin(this, "onStart", true);
        super.onStart()
        PageManger.onTracePageEnd(this, "onStart", true);
    }

    override fun onStop() {
        LaunchManager.onTracePage(this, "page_onStop", true);
        super.onStop()
    }

    companion object

    private fun openCamera(activity: CameraNewActivity, mView: View) {
        val data = CameraParamData.Builder()
            .setFrontCamera(false)
            .setActivity(activity)
            .setShowPreview(true)
            .build()
        val cameraParamJson: String = JSON.toJSONString(data)
        val intent = Intent(activity, CameraBaseActivity::class.java)
        // The literal 4112 must match the branch in onActivityResult; change both together.
        activity.startActivityForResult(intent, 4112)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results return here, before any extra is read.
        if (resultCode != RESULT_OK) {
            return;
        }
        when (requestCode) {
            0 -> {
                // The safe calls yield null when data is null; getIntExtra gives 0 when a size key
                // is absent.
                val imgPath = data?.getStringExtra("IMG_PATH")
                val imgWidth: Int? =
                    data?.getIntExtra("PIC_WIDTH", 0)
                val imgHeight: Int? =
                    data?.getIntExtra("PIC_HEIGHT", 0)
                val intent = Intent(this, ShowPicActivity::class.java)
                intent.putExtra("PIC_WIDTH", imgWidth)
                intent.putExtra("PIC_HEIGHT", imgHeight)
                intent.putExtra("IMG_PATH", imgPath)
                startActivity(intent)
            }
            4112 -> {
                val picPath: String? = data?.getStringExtra("picture_path_key")
                // decodeFile loads the whole file without sampling; if the file cannot be decoded
                // it returns null, and the view is then cleared.
                binding.ivPicture.setImageBitmap(BitmapFactory.decodeFile(picPath))
            }
        }
    }
}
