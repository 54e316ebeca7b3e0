/*
 * Runs the settings avatar flow under Robolectric with native graphics. An OAM session is seeded
 * directly in PreferenceUtil and the local user table, and SettingActivity is started without the
 * shell. Tapping the first row starts the image selector. The test answers the selector with a
 * real JPEG and answers the crop step by writing a JPEG to the crop's EXTRA_OUTPUT path. It then
 * waits for SettingAdapter to hold the compressed file before tapping confirm. It passes only when
 * the local avatar name points to a file the stub server stored and the server's user record
 * carries the same name.
 */
package com.galdarix.smart.manufacture.module.mine

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.imageselector.MultiImageSelectorActivity
import com.galdarix.mainlib.app.PreferenceUtil
import com.galdarix.mainlib.db.AppDb
import com.galdarix.mainlib.db.bean.LocalUserInfoBean
import com.galdarix.smart.manufacture.R
import com.galdarix.smart.manufacture.adapter.SettingAdapter
import com.galdarix.testsupport.PhotoTestHost
import com.galdarix.testsupport.StubServerRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream
import com.galdarix.login.LoginScreens.waitUntil

/** The OAM avatar in the settings screen: picked, cropped, compressed, uploaded on confirm and stored on the user. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingAvatarTest {

    @get:Rule
    val stubServer = StubServerRule()

    /**
     * Writes a 300x300 cyan JPEG at quality 90. Native graphics mode makes it a real, decodable
     * image for the crop and compression steps.
     */
    private fun writePhoto(file: File) = FileOutputStream(file).use {
        Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.CYAN) }
            .compress(Bitmap.CompressFormat.JPEG, 90, it)
    }

    @Test
    fun avatarPickedInSettingsIsUploadedOnConfirmAndStored() {
        PhotoTestHost.prepare()
        PreferenceUtil.domainName = stubServer.domainName()
        PreferenceUtil.sType = "OAM"
        PreferenceUtil.userToken = stubServer.issueToken("carol")
        // Both the user token and the suser token are set, each to a separately issued token for
        // the same user.
        PreferenceUtil.suserToken = stubServer.issueToken("carol")
        PreferenceUtil.tokenType = "bearer"
        PreferenceUtil.userId = "20001"
        AppDb.getInstance().userDao().insertUser(LocalUserInfoBean().apply { userId = "20001"; fullName = "Carol" })
        // Camera and media permissions are granted up front, so the picker and crop start without
        // a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO)

        val screen = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val rows = screen.findViewById<RecyclerView>(R.id.rv_set)!!
        shadowOf(Looper.getMainLooper()).idle()
        // The first row is the avatar (type 11).
        rows.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The selector must have been started for a result, since receiveResult answers exactly
        // that intent.
        val selector = shadowOf(screen).nextStartedActivityForResult.intent
        assertEquals(MultiImageSelectorActivity::class.java.name, selector.component!!.className)
        val picked = File(screen.cacheDir, "carol.jpg").also { writePhoto(it) }
        shadowOf(screen).receiveResult(selector, Activity.RESULT_OK,
            Intent().putStringArrayListExtra("select_result", arrayListOf(picked.absolutePath)))
        // Returning a picture starts the crop activity next. The test plays the cropper by writing
        // a photo to the URI the crop was given.
        val crop = shadowOf(screen).nextStartedActivityForResult.intent
        @Suppress("DEPRECATION")
        writePhoto(File(crop.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!.path!!))
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, Intent())

        // Compressed, the new avatar waits in the list for the confirm text.
        waitUntil { (rows.adapter as SettingAdapter).cacheFile != null }
        val confirm = screen.findViewById<View>(com.galdarix.mainlib.R.id.tv_right)!!
        // A pending avatar makes the title bar's confirm visible; the upload waits for that tap.
        assertEquals(View.VISIBLE, confirm.visibility)
        confirm.performClick()
        // Waits until the local avatar name exists and the server's file store holds a file under
        // that name.
        waitUntil { AppDb.getInstance().userDao().currentUser.avator?.let { stubServer.store().file(it) } != null }
        val avatar = AppDb.getInstance().userDao().currentUser.avator
        assertNotNull(stubServer.store().file(avatar))
        assertEquals(avatar, stubServer.store().userById("20001").get("avatar").asString)
    }
}
