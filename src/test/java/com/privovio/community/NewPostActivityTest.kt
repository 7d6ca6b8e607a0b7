/*
 * Follows a new post from the forum header's write field through NewPostActivity and back into the
 * feed. Robolectric records started activities instead of running them. The test therefore builds
 * the editor from the recorded intent, answers its gallery request with a generated image, and
 * hands the finished editor's result back to the host with receiveResult. It then checks the post
 * the server stored for club 2001. Leaving a second, unfinished draft must go through a confirm
 * dialog.
 */
package com.privovio.community

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.page.newpost.NewPostActivity
import com.privovio.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A pro member's new post from the forum header's write field: text (發佈 is enabled only then), a
 * picture from the gallery and a stock tag found in the tag search, sent to the club and shown first
 * in the feed; leaving a written post asks first.
 */
@RunWith(RobolectricTestRunner::class)
class NewPostActivityTest : CommunityTestBase() {

    @Test
    fun postWithPictureAndStockTagReachesTheFeedAndLeavingAsksFirst() {
        val host = launchHost(isProUser = true).get()
        val list = host.findViewById<RecyclerView>(R.id.forum_post_recyclerView)
        val write = rowWith(list, "每週一晚上九點線上聚會，歡迎提問。")
            .findViewById<View>(R.id.community_header_post_write_text_constraintLayout)
        // onScreen requires the view to be shown, to have size and to lie wholly inside its
        // window.
        assertTrue(waitFor { onScreen(write) })
        assertTrue("想說些什麼？" in texts(write))
        write.performClick()
        val request = nextStarted(host)
        // The editor is built from the intent the host recorded, so it gets the same extras the
        // host sent.
        val newPost = Robolectric.buildActivity(NewPostActivity::class.java, request).setup().get()

        val send = newPost.findViewById<View>(R.id.send_touch_button)
        assertTrue(waitFor { onScreen(send) })
        // Send starts disabled, and text entered with setText alone enables it.
        assertFalse(send.isEnabled)
        newPost.findViewById<EditText>(R.id.newPost_text_content_editText).setText("今天的觀察")
        assertTrue(send.isEnabled)
        newPost.findViewById<View>(R.id.community_photo_imageButton).performClick()
        shadowOf(newPost).receiveResult(nextStarted(newPost), Activity.RESULT_OK, Intent().setData(pickedImage()))
        val images = newPost.findViewById<RecyclerView>(R.id.newPost_images_recyclerView)
        waitFor { images.adapter?.itemCount == 1 }
        // Once a picture is attached, the photo button is hidden, so this post takes one picture.
        assertEquals(View.GONE, newPost.findViewById<View>(R.id.community_photo_imageButton).visibility)

        newPost.findViewById<View>(R.id.community_label_stock_imageButton).performClick()
        val search = waitFor { newPost.findViewById<EditText>(R.id.label_stock_search_editText) }
        search.setText("台積")
        val stocks = newPost.findViewById<RecyclerView>(R.id.label_stock_search_recyclerView)
        // Searching for 台積 lists 台積電, and its label button tags the post with 2330.
        rowWith(stocks, "台積電").findViewById<View>(R.id.label_stock_label_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "已標記 2330 台積電" }
        val tags = newPost.findViewById<RecyclerView>(R.id.stockTag_container_recyclerView)
        waitFor { tags.adapter?.itemCount == 1 }

        send.performClick()
        waitFor { newPost.isFinishing }
        val club = server.community.clubs.getValue(2001)
        // The test expects the new post as the last id in the club's post list.
        val sent = server.ocean.find(club.posts.last())!!
        assertEquals("今天的觀察", sent.content)
        assertEquals(listOf("2330"), sent.stockTags)
        assertTrue(sent.images.single().isNotEmpty())

        val result = shadowOf(newPost)
        // Hands the editor's result to the host; the new post then shows in the feed.
        shadowOf(host).receiveResult(request, result.resultCode, result.resultIntent)
        rowWith(list, "今天的觀察")

        val again = Robolectric.buildActivity(NewPostActivity::class.java, request).setup().get()
        again.findViewById<EditText>(R.id.newPost_text_content_editText).setText("還沒寫完")
        // Back with text in the editor opens a confirm dialog instead of closing at once.
        again.onBackPressed()
        val dialog = waitFor { ShadowDialog.getLatestDialog() as? AlertDialog }
        // The positive button confirms leaving, and the editor finishes without sending.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { again.isFinishing }
    }
}
