/*
 * Opens the detail screen of stream 4150 directly and checks its chat against the messages held in
 * the server's community store. Messages are seeded before launch. Each send is then checked
 * twice: on the server, through the signed-in member's talk messages filtered by type (this test
 * uses 1 for text, 2 for a picture and 4 for a sticker), and on screen, through the set of view
 * types in the chat adapter. The player's media service is set up by Robolectric and registered
 * for binding before the activity starts.
 */
package com.privovio.community

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.media.MediaBrowserServiceCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity
import com.privovio.community.page.livestream.detail.sticker.StickerListFragment
import com.privovio.community.variable.livestream.ShowMessage.Type
import com.privovio.integration.R
import io.privobex.android.sdk.media.PrivobexMediaService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A stream's chat: the latest messages as text, picture and sticker bubbles (others' and mine),
 * the online count, sending text, a picture and a sticker from the panel (which keeps a history),
 * and older messages when scrolled to the top.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamDetailActivityTest : CommunityTestBase() {

    /**
     * A set of the view types present, so a check passes as soon as any one bubble of that kind is
     * in the list.
     */
    private fun RecyclerView.types() = (0 until adapter!!.itemCount).map { adapter!!.getItemViewType(it) }.toSet()

    /**
     * Keeps only messages sent as the signed-in member, so seeded messages from others never
     * count.
     */
    private fun sent(type: Int) = server.community.talkMessages.filter { it.memberId == member.memberId && it.type == type }

    @Test
    fun chatShowsBubblesAndOnlineCountSendsTextPictureStickerAndLoadsOlderMessages() {
        val talk = server.community
        // Twenty-four texts from 100002 and one picture from 100003 make more messages than the 20
        // the chat first shows, so older ones remain for scrolling up.
        repeat(24) { talk.postMessage(4150, "100002", 1, "盤中訊息 $it") }
        talk.postMessage(4150, "100003", 2, "", server.baseUrl + "images/talk/a.jpg", server.baseUrl + "images/talk/a.jpg")
        // The device's side of binding to the player's service.
        val app = RuntimeEnvironment.getApplication()
        // Registers the binder that Robolectric returns when the activity binds to this service.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PrivobexMediaService::class.java),
            Robolectric.setupService(PrivobexMediaService::class.java).onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        val intent = Intent(app, LiveStreamDetailActivity::class.java)
            .putExtra(LiveStreamDetailActivity.STREAM_ID_KEY, 4150L)
        val controller = Robolectric.buildActivity(LiveStreamDetailActivity::class.java, intent).setup()
        val detail = controller.get()
        val chat = detail.findViewById<RecyclerView>(R.id.content_recyclerView)
        // The first load shows 20 messages, all from others, so only the TEXT_OTHER and
        // IMAGE_OTHER bubble types appear.
        waitFor { chat.adapter!!.itemCount == 20 }
        assertEquals(setOf(Type.TEXT_OTHER.type, Type.IMAGE_OTHER.type), chat.types())
        waitFor { detail.findViewById<TextView>(R.id.online_count_textView).text == "1 人在線上" }

        detail.findViewById<EditText>(R.id.message_editText).setText("哈囉")
        detail.findViewById<View>(R.id.reply_send_imageView).performClick()
        waitFor { sent(1).singleOrNull()?.message == "哈囉" }
        waitFor { Type.TEXT_ME.type in chat.types() }

        detail.findViewById<View>(R.id.photo_imageView).performClick()
        // Answers the picture request that the photo button started with a small generated image.
        shadowOf(detail).receiveResult(nextStarted(detail), Activity.RESULT_OK, Intent().setData(pickedImage()))
        waitFor { sent(2).isNotEmpty() }
        waitFor { Type.IMAGE_ME.type in chat.types() }

        detail.findViewById<View>(R.id.sticker_toggleButton).performClick()
        val panel = waitFor { detail.supportFragmentManager.findFragmentByTag(StickerListFragment.TAG)?.view }
        val folders = panel.findViewById<TabLayout>(R.id.sticker_tabLayout)
        // The panel has two tabs. Tab 1 is chosen to send a sticker, and tab 0 is then checked for
        // the history.
        waitFor { folders.tabCount == 2 }
        folders.getTabAt(1)!!.select()
        // Sticker grids reuse the content_recyclerView id that the chat list also has. The search
        // is therefore limited to the panel and takes the shown, non-empty grid.
        fun grid() = views(panel).filterIsInstance<RecyclerView>()
            .firstOrNull { it.id == R.id.content_recyclerView && it.isShown && (it.adapter?.itemCount ?: 0) > 0 }
        waitFor { grid()?.findViewHolderForAdapterPosition(0) }.itemView.findViewById<View>(R.id.sticker_imageView).performClick()
        // A sticker is sent as a message whose text is the sticker's image URL.
        waitFor { sent(4).singleOrNull()?.message == server.baseUrl + "images/talk/sticker-1.png" }
        waitFor { Type.STICKER_ME.type in chat.types() }
        folders.getTabAt(0)!!.select()
        // After one send, tab 0 holds exactly that one sticker.
        waitFor { grid()?.adapter?.itemCount == 1 }

        // Scrolling to the top loads older messages, among them a sticker from another member.
        chat.smoothScrollBy(0, -1_000_000)
        waitFor { Type.STICKER_OTHER.type in chat.types() }
        // Runs the activity through pause, stop and destroy before the test ends.
        controller.pause().stop().destroy()
    }
}
