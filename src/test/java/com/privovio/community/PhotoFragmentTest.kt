package com.privovio.community

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.graphics.Matrix
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.page.photo.detail.PhotoDetailActivity
import com.privovio.integration.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * The club's photo wall (its seed photo from the stand-in's data) and the photo viewer it opens:
 * pinch to zoom, and save to the gallery.
 */
@RunWith(RobolectricTestRunner::class)
class PhotoFragmentTest : CommunityTestBase() {

    /** The device's gallery (MediaStore): each inserted picture is a file. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            saved += values!!.getAsString(MediaStore.Images.Media.DISPLAY_NAME)
            return Uri.withAppendedPath(uri, saved.size.toString())
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            File(RuntimeEnvironment.getApplication().cacheDir, "gallery-${uri.lastPathSegment}").apply { createNewFile() },
            ParcelFileDescriptor.MODE_READ_WRITE
        )
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

        companion object {
            val saved = mutableListOf<String>()
        }
    }

    private fun pinch(view: ImageView, from: Float, to: Float) {
        val start = SystemClock.uptimeMillis()
        fun event(action: Int, spread: Float, count: Int): MotionEvent {
            val properties = Array(count) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
            val coords = Array(count) { MotionEvent.PointerCoords().apply { x = 100f + it * spread; y = 100f } }
            return MotionEvent.obtain(start, SystemClock.uptimeMillis(), action, count, properties, coords, 0, 0, 1f, 1f, 0, 0, 0, 0)
        }
        view.dispatchTouchEvent(event(MotionEvent.ACTION_DOWN, from, 1))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), from, 2))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_MOVE, to, 2))
        view.dispatchTouchEvent(event(MotionEvent.ACTION_POINTER_UP or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), to, 2))
    }

    @Test
    fun photoWallOpensTheViewerThatZoomsAndSaves() {
        // The club's seed photo, the data's images/community/seed-trades.png.
        val host = launchHost().get()
        selectTab(host, "照片")
        val photos = waitFor { host.findViewById<RecyclerView>(R.id.photos_recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        waitFor { photos.findViewHolderForAdapterPosition(0) }.itemView.performClick()
        val intent = nextStarted(host)
        assertEquals(server.baseUrl + "images/community/seed-trades.png", intent.getStringExtra("imageUrl"))

        val viewer = Robolectric.buildActivity(PhotoDetailActivity::class.java, intent).setup().get()
        waitFor { viewer.bitmap }
        val image = viewer.findViewById<ImageView>(R.id.photo_detail_imageView)
        pinch(image, from = 50f, to = 200f)
        val scale = FloatArray(9).also { image.imageMatrix.getValues(it) }[Matrix.MSCALE_X]
        assertTrue("scale $scale", scale > 1.5f)

        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        viewer.findViewById<android.view.View>(R.id.download_image_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "儲存圖片成功" }
        assertEquals(1, Gallery.saved.size)
    }
}
