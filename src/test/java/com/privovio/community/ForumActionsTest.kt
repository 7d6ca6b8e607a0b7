/*
 * Signs in as the club's supervisor and works through the post actions in a forum row's
 * more-actions sheet. Each check looks at the server's club and post records and at the toast that
 * follows. An action opens from the row's more_action_touch_view, picks a sheet entry by its label
 * and is confirmed in the next dialog. Reporting instead picks a reason from a list dialog. A
 * second test recreates the host while the sheet is showing, then checks every dialog still
 * showing.
 */
package com.privovio.community

import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.privovio.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * The actions sheet of a club supervisor (analyst, 1003): set a post as the announcement and
 * cancel it, report a post with a reason, delete a post.
 */
@RunWith(RobolectricTestRunner::class)
class ForumActionsTest : CommunityTestBase("analyst@example.com" to "analyst1234") {

    /**
     * A getter, so every read goes back to the server's club and sees changes the app's requests
     * made.
     */
    private val club get() = server.community.clubs.getValue(2001)

    /**
     * Finds the club post with this exact content and throws if none matches. The lookup is by
     * content because ids are assigned by the server.
     */
    private fun idOf(content: String) = club.posts.first { server.ocean.find(it)!!.content == content }

    /**
     * The confirm dialog may be a framework AlertDialog or an AppCompat one, so both kinds are
     * clicked through their positive button.
     */
    private fun confirm() {
        val dialog = waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        when (dialog) {
            is AlertDialog -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            is androidx.appcompat.app.AlertDialog -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        }
    }

    @Test
    fun supervisorSetsAndCancelsTheAnnouncementReportsAndDeletes() {
        val activity = launchHost().get()
        val list = activity.findViewById<RecyclerView>(R.id.forum_post_recyclerView)
        val question = "請問大家盤中都看哪些指標？"

        // The row is found again before each action, because the list rebinds and may reuse the
        // view held earlier.
        rowWith(list, question).findViewById<View>(R.id.more_action_touch_view).performClick()
        clickInLatestDialog("設為公告")
        confirm()
        waitFor { idOf(question) in club.announcements }
        waitFor { ShadowToast.getTextOfLatestToast() == "已設為公告" }

        rowWith(list, question).findViewById<View>(R.id.more_action_touch_view).performClick()
        clickInLatestDialog("取消公告")
        confirm()
        waitFor { idOf(question) !in club.announcements }
        waitFor { ShadowToast.getTextOfLatestToast() == "已取消公告" }

        rowWith(list, "分享今天的進出紀錄。").findViewById<View>(R.id.more_action_touch_view).performClick()
        clickInLatestDialog("檢舉貼文")
        val reasons = waitFor { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing } }
        // Picks the reason at list position 1. The server stores it as the pair of reporter id
        // 1003 and the reason text asserted below.
        reasons.listView.performItemClick(null, 1, 1)
        reasons.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        val reported = server.ocean.find(idOf("分享今天的進出紀錄。"))!!
        waitFor { reported.reports.isNotEmpty() }
        assertEquals(1003L to "謾罵或人身攻擊", reported.reports.single())

        rowWith(list, question).findViewById<View>(R.id.more_action_touch_view).performClick()
        clickInLatestDialog("刪除貼文")
        confirm()
        waitFor { server.ocean.find(idOf(question))!!.deleted }
        waitFor { ShadowToast.getTextOfLatestToast() == "已刪除貼文" }
        waitFor { question !in texts(list) }
        assertFalse(activity.isFinishing)
        // Deleting a post leaves the supervisor's manager rank in the club unchanged.
        assertTrue(club.isManager(1003))
    }

    @Test
    fun theSheetRebuiltOnRotationShowsNoEmptySheet() {
        val host = launchHost()
        rowWith(host.get().findViewById(R.id.forum_post_recyclerView), "分享今天的進出紀錄。")
            .findViewById<View>(R.id.more_action_touch_view).performClick()
        waitFor { ShadowDialog.getLatestDialog()?.takeIf { it.isShowing } }
        // recreate rebuilds the activity as a rotation does, and any restored dialog is rebuilt
        // with it.
        host.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val shown = ShadowDialog.getShownDialogs().filter { it.isShowing }
        // A rebuilt sheet with no entries would show no buttons. When no dialog is showing, all
        // holds on the empty list and the check passes.
        assertTrue(shown.all { dialog -> views(dialog.window!!.decorView).any { it is Button } })
    }
}
