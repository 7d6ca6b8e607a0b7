/*
 * Tests the photo viewer and the photo preview screens. The viewer test serves a PNG from the
 * StubServer's data directory and registers the Gallery content provider under the MediaStore
 * authority. It grants storage permission, then saves, shares and swipes the photo away. The
 * preview test uses no server; it checks that sending returns the picked URI under the key the
 * caller gave.
 */
package com.privovio.chat.view.photo

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import com.github.chrisbanes.photoview.PhotoView
import com.privovio.chat.view.photo.detail.PhotoDetailActivity
import com.privovio.chat.view.photo.preview.PhotoPreviewActivity
import com.privovio.chat.waitUntil
import com.privovio.imagebrowser.ImageBrowserActivityTest.Gallery
import com.privovio.integration.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatPhotoActivitiesTest {

    private val server = StubServer()
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.shutdown()

    @Test
    fun thePhotoViewerSavesSharesAndClosesOnASwipe() {
        // Only this test starts the server; the preview test never calls start.
        val url = server.start()
        // The server serves images by their path under its base URL, here one PNG read from its
        // data directory.
        server.images["images/chat.png"] = File(server.dataDir, "chat/stickers-1.png").readBytes()
        // Gallery.saved is shared static state, so it is cleared first to count only this test's
        // insert.
        Gallery.saved.clear()
        // Saving goes through MediaStore, which Gallery now answers, so the inserted values can be
        // read back below.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = Robolectric.buildActivity(
            PhotoDetailActivity::class.java, PhotoDetailActivity.createIntent(app, "${url}images/chat.png")
        ).setup().get()
        val photo = activity.findViewById<PhotoView>(R.id.photo_detail_imageView)
        assertTrue(waitUntil { photo.drawable is BitmapDrawable })

        activity.findViewById<View>(R.id.send_image_button).performClick()
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("儲存圖片成功", ShadowToast.getTextOfLatestToast())
        val (_, values) = Gallery.saved.single()
        assertEquals("Pictures/CMoneyImages", values.getAsString(MediaStore.Images.Media.RELATIVE_PATH))

        activity.findViewById<View>(R.id.share_image_button).performClick()
        var chooser: Intent? = null
        // The share button starts a chooser, whose wrapped intent carries the image as a content
        // URI from the app's FileProvider.
        waitUntil { shadowOf(app).nextStartedActivity?.also { chooser = it } != null }
        val stream = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.privovio.superdaytraderk.chat.fileprovider", stream.authority)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)) // the receiving app reads it later
        // The shared URI still resolves to non-empty bytes after that delay.
        assertTrue(app.contentResolver.openInputStream(stream)!!.use { it.readBytes() }.isNotEmpty())

        val swipe = activity.findViewById<View>(R.id.swipe_dismiss_frameLayout)
        val t = SystemClock.uptimeMillis()
        // One downward drag from y 100 to 900, all at one event time; it must be enough for the
        // viewer to finish.
        listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 700f, MotionEvent.ACTION_MOVE to 900f, MotionEvent.ACTION_UP to 900f)
            .forEach { (action, y) -> swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 100f, y, 0)) }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePreviewHandsThePickedImageBackUnderTheCallersKey() {
        // The test never reads this URI; it only compares it with the one handed back.
        val picked = Uri.parse("content://media/external/images/media/7")
        val controller = Robolectric.buildActivity(
            PhotoPreviewActivity::class.java, PhotoPreviewActivity.createIntent(app, picked, "chat_picked_image")
        ).setup()
        controller.get().findViewById<View>(R.id.send_image_button).performClick()

        val result = shadowOf(controller.get())
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The extra's key is the one the caller passed to createIntent.
        assertEquals(picked, result.resultIntent.getParcelableExtra<Uri>("chat_picked_image"))
        assertTrue(controller.get().isFinishing)
    }
}
