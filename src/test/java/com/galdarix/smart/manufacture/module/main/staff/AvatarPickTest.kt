/*
 * Drives the staff avatar screen through picking and cropping an image, then checks the file
 * uploaded to the stub server and the avatar value saved on the local user. The selector, album
 * and crop activities never run: the test writes the image files itself and sends each result back
 * with receiveResult, using the intent the screen started. Before each test, signIn sets the
 * preferences and re-creates the local user with id 10001, the same id as suserId, so the upload
 * and the stored row refer to one user. Two paths are covered: the selector returns a file path,
 * or, after an EventBus "openAlbum" post, the album returns a Uri and the crop returns no data.
 */
package com.galdarix.smart.manufacture.module.main.staff

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import com.galdarix.imageselector.MultiImageSelectorActivity
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.db.bean.SLocalUserInfoBean
import com.galdarix.smart.manufacture.R
import com.galdarix.testsupport.PhotoTestHost
import com.galdarix.testsupport.StubServerRule
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import java.io.File
import java.io.FileOutputStream
import com.galdarix.login.LoginScreens.waitUntil

/** The staff avatar: picked in the image selector, cropped, compressed, uploaded and stored on the user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarPickTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * Writes a solid yellow 300×300 JPEG at quality 90, so every pick or crop result is a real
     * image that can be decoded, and use closes the stream afterwards.
     */
    private fun writePhoto(file: File) = FileOutputStream(file).use {
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it)
    }

    @Before
    fun signIn() {
        PhotoTestHost.prepare()
        PreferenceUtil.domainName = stubServer.domainName()
        PreferenceUtil.sType = "AAC"
        PreferenceUtil.suserToken = stubServer.issueToken("alice")
        PreferenceUtil.suserId = "10001"
        // The local user is deleted and inserted again with userId 10001, so currentUser later
        // reads the row the screen updates.
        AppDb.getInstance().sUserDao().deleteUser()
        AppDb.getInstance().sUserDao().insertUser(SLocalUserInfoBean().apply { userId = "10001" })
    }

    @Test
    fun pickedAvatarIsCroppedUploadedAndStoredOnTheUser() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)

        val screen = Robolectric.buildActivity(SImageActivity::class.java).setup().get()
        screen.findViewById<View>(R.id.tv_chghead)!!.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_choose)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The next activity started for a result must be the image selector. Its answer, the
        // "select_result" list holding one path, is passed straight back to the screen.
        val selector = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MultiImageSelectorActivity::class.java.name, selector.component!!.className)
        val picked = File(screen.cacheDir, "me.jpg").also { writePhoto(it) }
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(picked.absolutePath)))

        // The crop request names its output through EXTRA_OUTPUT. The test writes the cropped
        // image to that path itself and returns an empty intent, so the screen has to read the
        // file.
        val crop = shadowOf(screen).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val cropped = File(crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!)
        writePhoto(cropped)
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, Intent())

        // The screen finishing marks the end of the compress, upload and save steps; the checks
        // below run only after that.
        waitUntil { screen.isFinishing }
        assertTrue(screen.isFinishing)
        val avatar = AppDb.getInstance().sUserDao().currentUser.avator
        // The avatar value stored locally must name a file held by the stub store. The server's
        // user record must also end with that value, so only the ending of the server's value is
        // compared.
        assertNotNull(stubServer.store().file(avatar))
        assertTrue(stubServer.store().userById("10001").get("avatar").asString.endsWith(avatar))
    }

    @Test
    fun albumFallbackCropIsReadFromItsOutputFile() {
        // External storage is marked as mounted, so the external DCIM files directory used below
        // is available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        val screen = Robolectric.buildActivity(SImageActivity::class.java).setup().get()
        // The selector found no images: it asks for the system album.
        EventBus.getDefault().post("openAlbum")
        val album = shadowOf(screen).nextStartedActivityForResult.intent
        val picked = File(screen.cacheDir, "me.jpg").also { writePhoto(it) }
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))

        // The crop writes its output file and returns no data.
        val crop = shadowOf(screen).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        val output = crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        // The file name is taken from the output Uri's last path segment and the file is written
        // under the app's external DCIM directory, so the screen must find its crop output by that
        // name there.
        writePhoto(File(screen.getExternalFilesDir(Environment.DIRECTORY_DCIM), output.lastPathSegment!!))
        // The result carries a null intent, so the cropped image can only come from the output
        // file.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null)

        waitUntil { screen.isFinishing }
        val avatar = AppDb.getInstance().sUserDao().currentUser.avator
        assertNotNull(stubServer.store().file(avatar))
        assertTrue(stubServer.store().userById("10001").get("avatar").asString.endsWith(avatar))
    }
}
