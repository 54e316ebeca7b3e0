/*
 * Tests the two camera screens used by pickImage. The Camera shadow below answers every
 * takePicture with the JPEG bytes the test stores in its companion, so CameraOldActivity gets a
 * known landscape shot. It must rotate, scale, crop and save that shot, then return the path.
 * CameraNewActivity only launches CameraBaseActivity for a result and shows the picture whose path
 * comes back, or nothing when the result is cancelled.
 */
package com.galdarix.smart.manufacture.module.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.hardware.Camera
import android.os.Looper
import android.widget.ImageView
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.module.mine.CameraNewActivity
import com.galdarix.testsupport.PhotoTestHost
import com.galdarix.testsupport.ScreensRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamera
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

/** The camera screens of pickImage: the shot is the host's (Robolectric's camera), what follows it is the app's. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [CameraScreensTest.ShotCamera::class])
class CameraScreensTest {

    @get:Rule
    val screens = ScreensRule()

    /** Robolectric's camera, answering a shot with the JPEG the test holds. */
    @Implements(Camera::class)
    class ShotCamera : ShadowCamera() {
        // Only the JPEG callback is called, synchronously and with a null camera. The shutter and
        // raw callbacks are ignored.
        @Implementation
        override fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
            jpeg?.onPictureTaken(shot, null)
        }

        companion object {
            /**
             * This is shared across instances and starts empty, so a test must set it before
             * triggering a shot.
             */
            var shot = ByteArray(0)
        }
    }

    @Before
    fun host() = PhotoTestHost.prepare()

    /**
     * A solid green ARGB_8888 bitmap gives a known size with no content to depend on.
     */
    private fun photo(width: Int, height: Int): Bitmap =
        Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.GREEN) }

    @Test
    fun oldCameraShotIsTurnedCroppedAndSaved() {
        val info = Camera.CameraInfo()
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK
        info.orientation = 90
        // A back camera mounted at 90 degrees is registered as id 0. This is what makes the screen
        // turn the landscape shot upright.
        ShadowCamera.addCameraInfo(0, info)
        // An 800x600 JPEG at quality 90 is the picture the next shot returns.
        ShotCamera.shot = ByteArrayOutputStream().also { photo(800, 600).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()

        val screen = Robolectric.buildActivity(CameraOldActivity::class.java).setup().get()
        screen.findViewById<ImageView>(R.id.img_camera)!!.performClick()
        // The click's work is run on the main looper before the result is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result must carry the saved file's path under IMG_PATH. The !! fails if it is
        // absent.
        val path = shadowOf(screen).resultIntent.getStringExtra("IMG_PATH")!!
        val saved = BitmapFactory.decodeFile(path)
        val width = screen.resources.displayMetrics.widthPixels
        // The landscape 800x600 shot turned upright, scaled to the screen width, 3:4 from the top.
        assertEquals(width, saved.width)
        // The expected height uses integer division. For a 320 px wide screen, 600x800 turned
        // upright is scaled to 320 wide, giving 320 * 4 / 3 = 426.
        assertEquals(width * 4 / 3, saved.height)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun newCameraScreenShowsThePictureTheCameraScreenReturns() {
        val screen = Robolectric.buildActivity(CameraNewActivity::class.java).setup().get()
        screen.findViewById<android.view.View>(R.id.btn_open_camera)!!.performClick()
        val started = shadowOf(screen).nextStartedActivityForResult
        // The camera button must start CameraBaseActivity for a result rather than open the camera
        // itself.
        assertEquals(CameraBaseActivity::class.java.name, started.intent.component!!.className)

        val picture = File(screen.cacheDir, "camera_picture.jpg")
        FileOutputStream(picture).use { photo(300, 400).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK,
            Intent().putExtra("picture_path_key", picture.absolutePath))
        assertNotNull(screen.findViewById<ImageView>(R.id.iv_picture)!!.drawable)

        // Cancelled: nothing is shown.
        val again = Robolectric.buildActivity(CameraNewActivity::class.java).setup().get()
        again.findViewById<android.view.View>(R.id.btn_open_camera)!!.performClick()
        // Data is null on cancel, so the screen must handle a missing result intent.
        shadowOf(again).receiveResult(shadowOf(again).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertEquals(null, again.findViewById<ImageView>(R.id.iv_picture)!!.drawable)
    }
}
