/*
 * Walks the host's writings tab. A tap on a paid writing must only start the upgrade activity,
 * while a tap on a free one builds the writing detail activity from the started intent. On the
 * detail page a comment is sent and checked in both the server's store and the count label. It is
 * then deleted from the comment dialog through its popup menu and confirmation, and a last comment
 * is sent from inside the dialog. Every step waits on the server or the views before the next,
 * since loading and sending are asynchronous.
 */
package com.privovio.community

import android.app.AlertDialog
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.page.writingdetail.WritingDetailActivity
import com.privovio.community.page.writingdetail.comment.CommentDialogFragment
import com.privovio.integration.R
import com.privovio.superdaytraderk.view.other.iab.IabActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/**
 * The writings tab: a free writing opens in the article page, where a comment is added, listed in
 * the comment dialog and deleted again, and one is sent from the dialog; a paid writing opens the
 * host's upgrade page for a non-pro member.
 */
@RunWith(RobolectricTestRunner::class)
class WritingFragmentTest : CommunityTestBase() {

    @Test
    fun freeWritingTakesCommentsAndPaidWritingGoesToTheHost() {
        val host = launchHost().get()
        selectTab(host, "文章")
        val list = waitFor { host.findViewById<RecyclerView>(R.id.writing_post_recyclerView) }
        rowWith(list, "當沖名單：量增突破三檔").performClick()
        // The class name of the started component shows that the upgrade activity opened instead
        // of the detail page.
        assertEquals(IabActivity::class.java.name, nextStarted(host).component?.className)

        rowWith(list, "盤前籌碼：外資期貨空單減碼").performClick()
        val detail = Robolectric.buildActivity(WritingDetailActivity::class.java, nextStarted(host)).setup().get()
        val url = server.baseUrl + "notes/onlynotecontent.aspx?nid=7301"
        // The article body is loaded as a page carrying the writing's nid, 7301, in its query.
        assertEquals(url, shadowOf(detail.findViewById<WebView>(R.id.content_webView)).lastLoadedUrl)
        val count = detail.findViewById<TextView>(R.id.reply_comment_count_textView)
        // Waiting for "0" also waits for the comment data to load, so the later "1" comes from the
        // send.
        waitFor { count.text == "0" }

        detail.findViewById<EditText>(R.id.reply_editText).setText("很實用，謝謝")
        val send = detail.findViewById<View>(R.id.reply_send_imageView)
        // The send button must be on screen before it is clicked.
        assertTrue(waitFor { onScreen(send) })
        send.performClick()
        waitFor { count.text == "1" }
        // single() also fails if the comment was stored twice.
        assertEquals("很實用，謝謝", server.community.writingComments.single().content)

        detail.findViewById<View>(R.id.reply_comment_imageButton).performClick()
        val dialog = waitFor { detail.supportFragmentManager.findFragmentByTag(CommentDialogFragment.TAG) as? CommentDialogFragment }
        val comments = waitFor { dialog.view?.findViewById<RecyclerView>(R.id.comment_recyclerView) }
        rowWith(comments, "很實用，謝謝").findViewById<View>(R.id.community_more_imageView).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        // The popup is not tapped on screen. Its listener is called directly with the delete item.
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.community_comment_delete_item))
        val confirm = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The delete counts only when the server's list is empty, the dialog's count label reads
        // "0" and its no-comment text is shown.
        waitFor { server.community.writingComments.isEmpty() }
        waitFor { dialog.view!!.findViewById<TextView>(R.id.reply_comment_count_textView).text == "0" }
        assertTrue(dialog.view!!.findViewById<View>(R.id.reply_no_comment_textView).isShown)

        dialog.view!!.findViewById<EditText>(R.id.reply_editText).setText("補充：看量")
        val dialogSend = dialog.view!!.findViewById<View>(R.id.reply_send_imageView)
        assertTrue(waitFor { onScreen(dialogSend) })
        dialogSend.performClick()
        // The comment sent from the dialog must appear as a row in the dialog's own comment list.
        rowWith(comments, "補充：看量")
    }
}
