/*
 * Drives the post detail screen end to end. It picks a club post by channel 1003 from the server's
 * data, seeds one reply to it, opens the host, taps the post's row and builds the detail activity
 * from the intent that tap started. Each action is then checked against the server's records
 * (likes, stored replies) or the views. waitFor polls until each asynchronous result arrives.
 */
package com.privovio.community

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.page.postdetail.PostDetailActivity
import com.privovio.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubserver.ArticleKind

/**
 * A post opened from the feed: the post with its replies, likes on both, a reply with a picture and
 * a second one (the reply bar stays on the screen under the growing list), and the actions sheet a normal member gets on someone else's post.
 */
@RunWith(RobolectricTestRunner::class)
class PostDetailActivityTest : CommunityTestBase() {

    @Test
    fun postAndRepliesTakeLikesAndAReplyWithAPicture() {
        val club = server.community.clubs.getValue(2001)
        // mapNotNull drops post ids the server cannot find, and first throws if no remaining post
        // was written by channel 1003.
        val post = club.posts.mapNotNull { server.ocean.find(it) }.first { it.authorChannelId == 1003L }
        val earlier = server.ocean.post(ArticleKind.REPLY, 1002, "", "同意，量縮要小心", parentId = post.id)
        val host = launchHost().get()
        rowWith(host.findViewById(R.id.forum_post_recyclerView), post.content).performClick()
        // nextStarted(host) is the intent the row tap fired. Building the activity from it gives
        // the detail screen the same extras the real navigation would.
        val detail = Robolectric.buildActivity(PostDetailActivity::class.java, nextStarted(host)).setup().get()
        val list = detail.findViewById<RecyclerView>(R.id.post_detail_recyclerView)

        rowWith(list, post.content).findViewById<View>(R.id.like_button).performClick()
        // The like counts only once id 1001 shows up in the post's likes on the server, not just
        // on the button.
        waitFor { 1001L in post.likes }
        rowWith(list, "同意，量縮要小心").findViewById<View>(R.id.like_reply_touch_view).performClick()
        waitFor { 1001L in earlier.likes }

        detail.findViewById<EditText>(R.id.reply_editText).setText("補一張圖")
        detail.findViewById<View>(R.id.reply_photo_imageButton).performClick()
        // The photo button starts a picker. receiveResult answers that started intent with
        // RESULT_OK and the picked image's uri, as the system would.
        shadowOf(detail).receiveResult(nextStarted(detail), Activity.RESULT_OK, Intent().setData(pickedImage()))
        waitFor { detail.findViewById<RecyclerView>(R.id.reply_images_recyclerView).adapter?.itemCount == 1 }
        val send = detail.findViewById<View>(R.id.reply_send_imageView)
        send.performClick()
        // waitFor returns the reply once the server stores it, so the image count below is checked
        // on the stored reply rather than on the screen.
        val reply = waitFor { server.ocean.replies(post.id).firstOrNull { it.content == "補一張圖" } }
        assertEquals(1, reply.images.size)
        rowWith(list, "補一張圖")
        // After each send the reply bar's send button must still be on screen, even though the
        // list above it has grown by a row.
        assertTrue(waitFor { onScreen(send) })
        detail.findViewById<EditText>(R.id.reply_editText).setText("再補充一句")
        send.performClick()
        rowWith(list, "再補充一句")
        assertTrue(waitFor { onScreen(send) })

        rowWith(list, post.content).findViewById<View>(R.id.more_action_touch_view).performClick()
        val sheet = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        val buttons = views(sheet.window!!.decorView).filterIsInstance<android.widget.Button>().map { it.text.toString() }
        // The sheet's Button texts must be exactly these two, in this order. Any extra button
        // would fail the equality.
        assertEquals(listOf("檢舉貼文", "分享貼文"), buttons)
        // The reply field must be empty again after the last send.
        assertTrue(detail.findViewById<EditText>(R.id.reply_editText).text.isEmpty())
    }
}
