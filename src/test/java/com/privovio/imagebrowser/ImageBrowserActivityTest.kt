package com.privovio.imagebrowser

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.database.Cursor
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import android.net.Uri
import android.os.Looper
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer

@RunWith(RobolectricTestRunner::class)
class ImageBrowserActivityTest {

    private val server = StubServer()
    private val context get() = RuntimeEnvironment.getApplication()
    private val bytes = byteArrayOf(1, 2, 3, 4, 5)
    private lateinit var baseUrl: String

    @Before
    fun start() {
        baseUrl = server.start()
        server.images["images/chart.jpg"] = bytes
    }

    @After
    fun stop() = server.shutdown()

    private fun open(): ImageBrowserViewModel {
        val images = listOf("${baseUrl}images/chart.jpg", "${baseUrl}images/missing.jpg")
        val activity = Robolectric.buildActivity(
            ImageBrowserActivity::class.java, ImageBrowserActivity.createIntent(context, images, 5, true)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity.getViewModel()
    }

    private fun awaitToast(): String? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            ShadowToast.getTextOfLatestToast()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    /** The device's gallery (MediaStore): each inserted image is a file. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            saved.add(File.createTempFile("gallery", ".jpg") to values!!)
            return ContentUris.withAppendedId(uri, saved.size.toLong())
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            saved[ContentUris.parseId(uri).toInt() - 1].first, ParcelFileDescriptor.parseMode(mode)
        )
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        companion object { val saved = mutableListOf<Pair<File, ContentValues>>() }
    }

    @Test
    fun downloadSavesTheServersImageToTheGallery() {
        Gallery.saved.clear()
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        open().download("${baseUrl}images/chart.jpg")
        assertEquals("圖片已儲存至相簿", awaitToast())
        val (file, values) = Gallery.saved.single()
        assertArrayEquals(bytes, file.readBytes())
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE))
    }

    @Test
    fun anImageTheServerDoesNotHaveIsReportedAsFailed() {
        open().download("${baseUrl}images/missing.jpg")
        assertEquals("圖片儲存失敗", awaitToast())
    }

    @Test
    fun shareOffersTheDownloadedFileToOtherApps() {
        open().share("${baseUrl}images/chart.jpg")
        var started: Intent? = null
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            started = started ?: shadowOf(context).nextStartedActivity
            if (started != null) return@repeat
            Thread.sleep(20)
        }
        val send = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertArrayEquals(bytes, context.contentResolver.openInputStream(uri)!!.readBytes())
    }
}
