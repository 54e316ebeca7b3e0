package com.callario.watercamera.camera

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The watermark camera's shot: takes one photo with the system camera into an app file and
 * returns its path as the "path" extra with RESULT_OK. The "des" description and "visibleName"
 * flag are kept for the watermark the caller draws. A cancelled or failed shot returns
 * RESULT_CANCELED.
 */
class OrdinaryCameraPreviewActivity : AppCompatActivity() {

    private lateinit var photoFile: File

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        if (saved && photoFile.length() > 0) {
            setResult(Activity.RESULT_OK, Intent().putExtra("path", photoFile.absolutePath)
                .putExtra("des", intent.getStringExtra("des"))
                .putExtra("visibleName", intent.getIntExtra("visibleName", 0)))
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: cacheDir
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
        photoFile = savedInstanceState?.getString(KEY_FILE)?.let { File(it) }
            ?: File(dir, "IMG_$timeStamp.jpg")
        if (savedInstanceState == null) {
            val uri: Uri = FileProvider.getUriForFile(this, "$packageName.fileprovider", photoFile)
            takePicture.launch(uri)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_FILE, photoFile.absolutePath)
    }

    companion object {
        private const val KEY_FILE = "photoFile"
    }
}
