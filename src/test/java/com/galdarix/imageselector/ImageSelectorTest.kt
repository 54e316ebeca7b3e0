/*
 * Drives the image selector under Robolectric with native graphics. HostMedia answers the media
 * query from an in-memory SQLite table built from the files the test writes, and clicks, touch
 * events and the toolbar action are replayed on the real views. The companion list pictures is
 * shared between the test and the provider, so it is cleared before it is filled. The preview is
 * checked through the started intent and through a second activity built from it, whose image
 * matrix shows the pinch zoom.
 */
package com.galdarix.imageselector

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.galdarix.login.LoginScreens.waitUntil
import com.galdarix.testsupport.PhotoTestHost
import com.galdarix.testsupport.ScreensRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.FileOutputStream

/** Jobs 48 and 60: the image selector lists the device's pictures, picks up to the count and previews one. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ImageSelectorTest {

    @get:Rule
    val screens = ScreensRule()

    /** The host's media store: the pictures the test put on the device, in a table the selector's query runs on. */
    class HostMedia : ContentProvider() {
        override fun onCreate() = true
        // Each query builds a new in-memory database, so its rows match pictures at that moment.
        // Projection, selection, arguments and order go straight to SQLite, so the selector's own
        // clauses run unchanged.
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?): Cursor {
            val db = SQLiteDatabase.create(null)
            db.execSQL("CREATE TABLE images (_data TEXT, _display_name TEXT, date_added INTEGER, mime_type TEXT, _size INTEGER, _id INTEGER)")
            pictures.forEachIndexed { index, file ->
                db.execSQL("INSERT INTO images VALUES (?, ?, ?, ?, ?, ?)", arrayOf(file.absolutePath, file.name, 1_000L - index,
                    "image/" + file.extension.replace("jpg", "jpeg"), file.length(), index))
            }
            return db.query("images", projection, selection, args, null, null, order)
        }
        override fun getType(uri: Uri): String? = null
        // Writes are ignored; the table is read-only.
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

        companion object {
            /**
             * Filled by the test before the provider is created and read on every query.
             */
            val pictures = mutableListOf<File>()
        }
    }

    @Test
    fun selectorPicksUpToTheCountPreviewsAndReturnsThePaths() {
        PhotoTestHost.prepare()
        val app = RuntimeEnvironment.getApplication()
        // The pictures go to DCIM/Camera under the app's external files directory.
        val folder = File(app.getExternalFilesDir(Environment.DIRECTORY_DCIM), "Camera").apply { mkdirs() }
        HostMedia.pictures.clear()
        for (name in listOf("a.jpg", "b.jpg", "c.jpg")) {
            val file = File(folder, name)
            FileOutputStream(file).use {
                // A 60x40 red JPEG gives each file a non-zero size and content that decodes.
                Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
                    .compress(Bitmap.CompressFormat.JPEG, 90, it)
            }
            HostMedia.pictures.add(file)
        }
        // a 0-byte picture is not offered
        HostMedia.pictures.add(File(folder, "empty.png").apply { writeBytes(ByteArray(0)) })
        // Registers HostMedia under MediaStore.AUTHORITY, so the selector's media queries reach
        // it.
        Robolectric.buildContentProvider(HostMedia::class.java).create(MediaStore.AUTHORITY)

        // With the camera off and multi mode at a count of 2, the grid holds only pictures, and
        // the third pick is over the limit.
        val intent = MultiImageSelector.create().showCamera(false).multi().count(2).createIntent(app)
        val screen = Robolectric.buildActivity(MultiImageSelectorActivity::class.java, intent).setup().get()
        val grid = screen.findViewById<RecyclerView>(R.id.recycler_view)!!
        // Waits for the asynchronous load and layout: three cells, with the empty picture left
        // out.
        waitUntil { grid.adapter!!.itemCount == 3 && grid.childCount == 3 }
        assertEquals(3, grid.adapter!!.itemCount)

        // The child index is used as the position, which holds with all three cells on screen.
        fun item(position: Int) = grid.getChildAt(position)
        item(0).findViewById<android.view.View>(R.id.layout_select)!!.performClick()
        item(1).findViewById<android.view.View>(R.id.layout_select)!!.performClick()
        // A third picture is over the count: refused with the limit message.
        item(2).findViewById<android.view.View>(R.id.layout_select)!!.performClick()
        assertEquals(app.getString(R.string.mis_msg_amount_limit), ShadowToast.getTextOfLatestToast())

        // A tap on a picture previews it.
        item(2).performClick()
        // The preview is only started here; the next line checks which screen it opens.
        val preview = shadowOf(app).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component!!.className)
        // The path_head extra carries the tapped picture, c.jpg.
        assertEquals(HostMedia.pictures[2].absolutePath, preview.getStringExtra("path_head"))
        val previewScreen = Robolectric.buildActivity(ImagePreviewActivity::class.java, preview).setup().get()
        val image = previewScreen.findViewById<ImageView>(R.id.image)!!
        // The picture is decoded asynchronously, so the test waits for the drawable.
        waitUntil { image.drawable != null }
        assertNotNull(image.drawable)

        // A pinch zooms about the fingers; fingers that land closer than 10 px start no zoom.
        fun touch(action: Int, vararg points: Pair<Float, Float>) = image.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, points.size,
            Array(points.size) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } },
            Array(points.size) { MotionEvent.PointerCoords().apply { x = points[it].first; y = points[it].second } }, 0, 0, 1f, 1f, 0, 0, 0, 0))
        // The matrix's x scale stands for the zoom.
        fun scale() = FloatArray(9).also { image.imageMatrix.getValues(it) }[Matrix.MSCALE_X]
        // A second finger going down, with pointer index 1 encoded in the action.
        val secondDown = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        val fitted = scale()
        // Fingers 4 px apart start no zoom, so spreading them to 100 px leaves the fitted scale
        // unchanged.
        touch(MotionEvent.ACTION_DOWN, 100f to 100f)
        touch(secondDown, 100f to 100f, 104f to 100f)
        touch(MotionEvent.ACTION_MOVE, 60f to 100f, 160f to 100f)
        assertEquals(fitted, scale(), 0.001f)
        // Fingers start 100 px apart and move to 200 px apart, a ratio of 2, so the scale doubles.
        touch(MotionEvent.ACTION_DOWN, 100f to 100f)
        touch(secondDown, 100f to 100f, 200f to 100f)
        touch(MotionEvent.ACTION_MOVE, 50f to 100f, 250f to 100f)
        assertEquals(fitted * 2, scale(), 0.001f)

        // Done returns the two picked paths.
        val toolbar = screen.findViewById<Toolbar>(R.id.toolbar)!!
        // Menu item 0 is the done action.
        toolbar.menu.performIdentifierAction(toolbar.menu.getItem(0).itemId, 0)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The result lists the two picked paths in the order they were picked.
        assertEquals(HostMedia.pictures.take(2).map { it.absolutePath },
            shadowOf(screen).resultIntent.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT))
        assertTrue(screen.isFinishing)
    }
}
