/*
 * Tests the image browser's download, share and swipe against a stub HTTP server that serves one
 * image. MediaStore writes go to an in-test Gallery content provider that backs each insert with a
 * temp file. The tests call the screen's ViewModel directly, or drive the Compose UI through its
 * semantics nodes. awaitMain repeatedly idles the main looper and polls for a result, such as a
 * toast, a started activity or a node, for up to 30 s. Gallery.saved is shared by all instances,
 * so the tests that use it clear it first.
 */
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
import android.os.SystemClock
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.platform.ViewRootForTest
import com.privovio.superdaytraderk.view.login.Launcher.views
import java.time.Duration
import com.privovio.superdaytraderk.DayTradeKApplication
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
        // Only chart.jpg is served, so missing.jpg stands for an image the server does not have.
        server.images["images/chart.jpg"] = bytes
        (context as DayTradeKApplication).useServer(baseUrl)
    }

    @After
    fun stop() = server.shutdown()

    /**
     * The ViewModel comes from the activity's Koin scope, so calling it runs the same code the
     * screen's buttons use.
     */
    private fun open(): ImageBrowserViewModel = browse(listOf("${baseUrl}images/chart.jpg", "${baseUrl}images/missing.jpg"), 5).getViewModel()

    private fun browse(images: List<String>, index: Int): ImageBrowserActivity {
        val activity = Robolectric.buildActivity(
            ImageBrowserActivity::class.java, ImageBrowserActivity.createIntent(context, images, index, true)
        ).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The Compose nodes the browser shows. */
    private fun nodes(activity: ImageBrowserActivity): List<SemanticsNode> {
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::all)
        // Each Compose root in the window supplies its unmerged semantics tree, which is flattened
        // depth first.
        return views(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { all(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    /**
     * A node's Text property is a list of strings, joined here. It is null for nodes without text.
     */
    private fun SemanticsNode.text() = config.getOrNull(SemanticsProperties.Text)?.joinToString("") { it.text }

    /** Runs the main looper until [value] gives an answer; null after 30 s. */
    private fun <T> awaitMain(value: () -> T?): T? {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            // Returns the first non-null answer. Between tries it sleeps 20 ms so background work,
            // such as HTTP calls, can finish.
            value()?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    private fun awaitToast(): String? = awaitMain { ShadowToast.getTextOfLatestToast() }

    /** The device's gallery (MediaStore): each inserted image is a file. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            // Each insert gets a new temp file, paired with the values it was inserted with.
            saved.add(File.createTempFile("gallery", ".jpg") to values!!)
            // The id is the list position counted from 1. For example, the first insert gives id
            // 1, and openFile maps that back to index 0.
            return ContentUris.withAppendedId(uri, saved.size.toLong())
        }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(
            saved[ContentUris.parseId(uri).toInt() - 1].first, ParcelFileDescriptor.parseMode(mode)
        )
        /**
         * Queries, deletes and updates do nothing, which is enough for the insert-then-open path
         * these tests use.
         */
        override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?): Cursor? = null
        override fun getType(uri: Uri): String? = null
        override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
        override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
        /**
         * A companion list, so it keeps its contents across provider instances and tests until
         * cleared.
         */
        companion object { val saved = mutableListOf<Pair<File, ContentValues>>() }
    }

    @Test
    fun downloadSavesTheServersImageToTheGallery() {
        Gallery.saved.clear()
        // Registering under MediaStore's authority routes the app's MediaStore calls to this
        // provider.
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        open().download("${baseUrl}images/chart.jpg")
        assertEquals("圖片已儲存至相簿", awaitToast())
        // single() also fails if the download inserted more than once.
        val (file, values) = Gallery.saved.single()
        assertArrayEquals(bytes, file.readBytes())
        // The MIME type the app gave MediaStore is checked along with the file's bytes.
        assertEquals("image/jpeg", values.getAsString(MediaStore.Images.Media.MIME_TYPE))
    }

    @Test
    fun anImageTheServerDoesNotHaveIsReportedAsFailed() {
        open().download("${baseUrl}images/missing.jpg")
        // The server has no such path, and the screen reports this with its failure toast.
        assertEquals("圖片儲存失敗", awaitToast())
    }

    @Test
    fun shareOffersTheDownloadedFileToOtherApps() {
        open().share("${baseUrl}images/chart.jpg")
        // The share starts a chooser. The intent to be shared is inside it as EXTRA_INTENT.
        val started = awaitMain<Intent> { shadowOf(context).nextStartedActivity }
        val send = started!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The stream URI must open through the content resolver and hold the bytes the server
        // sent.
        assertArrayEquals(bytes, context.contentResolver.openInputStream(uri)!!.readBytes())
    }

    @Test
    fun aSwipeTurnsToTheNextImageWhichDownloadSaves() {
        Gallery.saved.clear()
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        // Starts on missing.jpg, so the download tested below can only succeed if the swipe really
        // moved to chart.jpg.
        val activity = browse(listOf("${baseUrl}images/missing.jpg", "${baseUrl}images/chart.jpg"), 0)
        // Waits for the pager's "1 / 2" counter, which shows the Compose UI is on screen.
        awaitMain { nodes(activity).firstOrNull { it.text() == "1 / 2" } }

        // A quick finger from right to left across the picture.
        val root = activity.window.decorView
        val (y, down) = root.height / 2f to SystemClock.uptimeMillis()
        (0..10).forEach { step ->
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // x moves from 0.85·width down by 0.07·width a step, reaching 0.15·width on step 10.
            // That is a right-to-left drag across 70% of the width.
            root.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, root.width * (0.85f - 0.07f * step), y, 0))
            // Advancing the clock 5 ms a step makes the drag quick enough to count as a fling.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5))
        }

        // Waits until the counter reads "2 / 2", then searches a fresh node list for the 下載 label.
        val download = awaitMain { nodes(activity).firstOrNull { it.text() == "2 / 2" }?.let { nodes(activity) } }!!
            .first { it.text() == "下載" }
        // The label itself may not be clickable, so the click goes to its nearest ancestor that
        // has an OnClick action.
        generateSequence(download) { it.parent }.first { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!()
        assertEquals("圖片已儲存至相簿", awaitToast())
        assertArrayEquals(bytes, Gallery.saved.single().first.readBytes())
    }
}
