/*
 * Drives the sticker screens against a StubServer with the app signed in as the demo member: the
 * folder shop, one folder's detail page and the sticker panel inside a chat room. Tests read
 * results from the views and from the StickerModel in Koin, whose showList holds downloaded folder
 * ids in display order. Downloads and server calls finish asynchronously, so checks go through
 * waitUntil. env is created with each test instance, so each test gets its own server and sign-in,
 * and stop shuts that server down.
 */
package com.privovio.chat.stickers

import android.app.Activity
import android.content.DialogInterface
import android.os.Bundle
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privovio.chat.ChatTestEnvironment
import com.privovio.chat.model.variable.UserUpdateInfo
import com.privovio.chat.stickers.model.StickerModel
import com.privovio.chat.stickers.view.StickerMainActivity
import com.privovio.chat.stickers.view.detail.StickerDetailActivity
import com.privovio.chat.stickers.view.main.StickerMainViewModel
import com.privovio.chat.view.sticker.StickerContainerFragment
import com.privovio.chat.viewmodel.ChatRoomViewModel
import com.privovio.chat.waitUntil
import com.privovio.integration.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StickerScreensTest {

    private val env = ChatTestEnvironment("demo@example.com", "demo1234")

    @After
    fun stop() = env.stop()

    /**
     * Only the rows the RecyclerView has attached right now, in layout order, not every item in
     * its adapter.
     */
    private fun RecyclerView.rows() = (0 until childCount).map { getChildAt(it) }

    @Test
    fun theShopDownloadsReordersAndDeletesFolders() {
        val activity = Robolectric.buildActivity(StickerMainActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.chat_sticker_stickers_recyclerView)
        fun names() = list.rows().map { it.findViewById<TextView>(R.id.chat_sticker_folder_name_textView).text.toString() }
        fun row(name: String) = list.rows().first { it.findViewById<TextView>(R.id.chat_sticker_folder_name_textView).text == name }
        fun View.shows(id: Int) = findViewById<View>(id).visibility == View.VISIBLE
        // Both folders are listed, in the server's order, before anything is downloaded.
        assertTrue(waitUntil { names() == listOf("多頭小熊", "空頭企鵝") })

        // Downloading one folder moves it to the top and shows its completed button in place of
        // the download button.
        row("空頭企鵝").findViewById<View>(R.id.chat_sticker_download_button).performClick()
        assertTrue(waitUntil { names().first() == "空頭企鵝" && row("空頭企鵝").shows(R.id.chat_sticker_download_completed_button) })
        val downloadAll = activity.findViewById<Button>(R.id.chat_sticker_download_all_button)
        downloadAll.performClick()
        // Download all disables itself once every folder is downloaded; showList then holds ids 2
        // and 1, in the order the two folders were downloaded.
        assertTrue(waitUntil { !downloadAll.isEnabled })
        assertEquals("已全部下載", downloadAll.text.toString())
        val stickerModel = env.koin.get<StickerModel>()
        assertEquals(listOf(2, 1), stickerModel.showList)

        // Edit mode: moving a row (what dragging its handle does), then saving
        shadowOf(activity).clickMenuItem(R.id.chat_sticker_main_edit_option)
        assertTrue(waitUntil { row("多頭小熊").shows(R.id.chat_sticker_folder_delete_imageView) })
        val fragment = activity.supportFragmentManager.findFragmentByTag("StickerMain")!!
        // preferNewSorting(0, 1) moves the row at position 0 to position 1 in the view model, as a
        // drag would; the next menu click, which leaves edit mode, is what the test checks as the
        // save.
        ViewModelProvider(fragment)[StickerMainViewModel::class.java].preferNewSorting(0, 1)
        shadowOf(activity).clickMenuItem(R.id.chat_sticker_main_edit_option)
        assertEquals("儲存成功", ShadowToast.getTextOfLatestToast())
        // After saving, showList follows the new order: folder 1 before folder 2.
        assertEquals(listOf(1, 2), stickerModel.showList)
        assertTrue(waitUntil { names() == listOf("多頭小熊", "空頭企鵝") })

        shadowOf(activity).clickMenuItem(R.id.chat_sticker_main_edit_option)
        waitUntil { row("多頭小熊").shows(R.id.chat_sticker_folder_delete_imageView) }
        // Deleting asks for confirmation; the positive button below confirms it.
        row("多頭小熊").findViewById<View>(R.id.chat_sticker_folder_delete_imageView).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Folder 1 leaves showList but its row is still listed, now after folder 2.
        assertTrue(waitUntil { stickerModel.showList == listOf(2) && names() == listOf("空頭企鵝", "多頭小熊") })
    }

    @Test
    fun theDetailDownloadsTheFolderWithProgressAndReportsTheChange() {
        // Opens the detail page for folder id 2 with the intent the app itself builds.
        val controller = Robolectric.buildActivity(StickerDetailActivity::class.java, StickerDetailActivity.createIntent(env.app, 2)).setup()
        val activity = controller.get()
        val stickers = activity.findViewById<RecyclerView>(R.id.chat_sticker_detail_stickers_recyclerView)
        // Folder 2 has three stickers, so its grid shows three rows.
        assertTrue(waitUntil { stickers.childCount == 3 })
        assertEquals("空頭企鵝", activity.findViewById<TextView>(R.id.chat_sticker_detail_folder_name_textView).text.toString())

        val download = activity.findViewById<Button>(R.id.chat_sticker_detail_download_single_button)
        download.performClick()
        assertTrue(waitUntil { !download.isEnabled })
        assertEquals("已下載", download.text.toString())
        val progress = activity.findViewById<ProgressBar>(R.id.chat_sticker_detail_download_progressing_progressBar)
        // The progress bar counts stickers: max is the folder's sticker count, and it ends full at
        // 3 of 3.
        assertEquals(3, progress.max)
        assertEquals(3, progress.progress)
        assertEquals(listOf(2), env.koin.get<StickerModel>().showList)

        // Going back after a download finishes with RESULT_OK, which the caller can read as a
        // change to its folders.
        activity.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    /** The chat room that hosts the sticker panel: it makes the room's view model the panel shares. */
    class ChatRoomHost : Fragment() {
        /**
         * ROOM and the user info go to the view model's Koin definition as parameters; by
         * viewModel ties the model's lifetime to this fragment.
         */
        val chatRoomViewModel: ChatRoomViewModel by viewModel { parametersOf(ROOM, UserUpdateInfo("示範會員", "")) }
        /**
         * A fresh view id, so the frame can serve as the container the child fragment is added to.
         */
        private val containerId = View.generateViewId()

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            FrameLayout(requireContext()).apply { id = containerId }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            // Reading the lazy property creates the view model now, before the sticker panel is
            // added below.
            chatRoomViewModel.hasLogin
            // commitNow adds the panel at once, so its views exist as soon as onViewCreated
            // returns.
            childFragmentManager.beginTransaction().add(containerId, StickerContainerFragment.newInstance()).commitNow()
        }
    }

    @Test
    fun thePanelSendsATappedStickerAndKeepsItInTheHistory() {
        // Fetches the folders and downloads folder 1's four stickers through the model before any
        // view exists, so the panel opens with folder 1 already downloaded.
        runBlocking { env.koin.get<StickerModel>().apply { getFolders() }.download(1, listOf(101, 102, 103, 104)) {} }
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val host = ChatRoomHost()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val tabs = activity.findViewById<TabLayout>(R.id.sticker_tabLayout)
        assertTrue(waitUntil { tabs.tabCount == 3 && host.chatRoomViewModel.hasLogin.value == true })
        // Tabs are tagged by id, with -100 first, downloaded folder 1 next and Int.MAX_VALUE last;
        // later steps show that the first tab lists sent stickers and the last opens the shop.
        assertEquals(listOf(-100, 1, Int.MAX_VALUE), (0 until 3).map { tabs.getTabAt(it)!!.tag })

        tabs.getTabAt(1)!!.select()
        // The ViewPager2's first child is its internal RecyclerView of pages; each page row holds
        // one sticker grid.
        fun page() = activity.findViewById<View>(R.id.sticker_viewPager2)
            .let { pager -> (pager as ViewGroup).getChildAt(0) as RecyclerView }
            .rows().mapNotNull { it.findViewById<RecyclerView?>(R.id.sticker_recyclerView) }
        lateinit var stickers: RecyclerView
        // Several pages can be attached at once, so the grid that is both shown and has four
        // stickers is taken as folder 1's.
        assertTrue(waitUntil { page().firstOrNull { it.isShown && it.childCount == 4 }?.also { stickers = it } != null })
        // The first tap picks the sticker, tapping it again sends it.
        val first = stickers.getChildAt(0)
        // The centre of the first sticker, in the grid's own coordinates, which is what
        // dispatchTouchEvent on the grid expects.
        val x = first.left + first.width / 2f
        val y = first.top + first.height / 2f
        // Each tap is a DOWN and an UP 50 ms later; the second tap starts one second after the
        // first.
        listOf(0L, 1_000L).forEach { at ->
            val t = SystemClock.uptimeMillis() + at
            stickers.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
            stickers.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        }

        val room = env.server.chat.room(ROOM)
        // The send reaches the server asynchronously; after it does, the room holds exactly one
        // message: sticker 101, sent by the signed-in member.
        assertTrue(waitUntil { room.messages.any { it["type"].asString == "Sticker" } })
        val sent = room.messages.single()
        assertEquals(101, sent["content"].asJsonObject["stickerId"].asInt)
        assertEquals(env.member.memberId.toLong(), sent["sender"].asJsonObject["userId"].asLong)

        tabs.getTabAt(0)!!.select()
        // The first tab now holds the one sticker just sent.
        assertTrue(waitUntil { page().any { it.isShown && it.childCount == 1 } })

        tabs.getTabAt(2)!!.select()
        // Selecting the last tab starts StickerMainActivity, and the tab does not stay selected.
        assertEquals(StickerMainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertFalse(tabs.getTabAt(2)!!.isSelected)
    }

    private companion object {
        /**
         * The room the panel test's view model is built for, and whose server-side messages the
         * test checks.
         */
        const val ROOM = 7100L
    }
}
