/*
 * Exercises the forum feed of the host against the server's club 2001, acting through row views
 * found by their text. Each check looks at the server's post records and at the rebound rows.
 * rowWith scrolls until a bound row shows the text, so every check finds its row again instead of
 * keeping a view the recycler may have reused. Posts seeded before launch shape paging and
 * ordering. A post added afterwards appears only after a refresh.
 */
package com.privovio.community

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.model.outevent.CommunityOutEventManager
import com.privovio.integration.R
import com.privovio.superdaytraderk.view.stock.StockActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubserver.ArticleKind

/**
 * The club's feed in the community home: the header (announcement text, promotions), the
 * announcement block, posts newest first with refresh and older pages, and like, bookmark,
 * expand and share; posting is for pro members only, and a member outside the club sees the
 * no-auth view; a post's stock tag opens the stock's screen in the host.
 */
@RunWith(RobolectricTestRunner::class)
class ForumFragmentTest : CommunityTestBase() {

    /**
     * A getter, so each use reads the server's current club record.
     */
    private val club get() = server.community.clubs.getValue(2001)

    /**
     * Looks up the post records for the club's ids and returns the first whose content matches;
     * throws if none does.
     */
    private fun postOf(content: String) = club.posts.mapNotNull { server.ocean.find(it) }.first { it.content == content }

    @Test
    fun feedShowsHeaderAnnouncementAndPostsAndTakesLikeBookmarkExpandShareRefreshAndOlderPages() {
        // Twenty-two posts with rising createTime values starting at 1_700_000_000 make the first
        // page too short to hold everything. The oldest, 舊貼文 0, only appears after the next page
        // loads.
        repeat(22) { club.posts += server.ocean.post(ArticleKind.ARTICLE, 1002, "", "舊貼文 $it", createTime = 1_700_000_000L + it).id }
        // Five lines of text, so the row shows collapsed at two lines with a read-more link.
        val long = server.ocean.post(ArticleKind.ARTICLE, 1003, "", "第一行\n第二行\n第三行\n第四行\n第五行")
        club.posts += long.id
        val activity = launchHost().get()
        val list = activity.findViewById<RecyclerView>(R.id.forum_post_recyclerView)

        val header = rowWith(list, "每週一晚上九點線上聚會，歡迎提問。")
        assertTrue("新手當沖課程開跑" in texts(header))
        rowWith(list, "歡迎加入當沖研究社！請先看社團守則。")
        rowWith(list, "舊貼文 3")
        // The count before scrolling; any growth past it shows that an older page was appended.
        val firstPage = list.adapter!!.itemCount
        // A very large scroll reaches the end of the list, which triggers the next page.
        list.smoothScrollBy(0, 1_000_000)
        waitFor { list.adapter!!.itemCount > firstPage }
        rowWith(list, "舊貼文 0")
        val question = rowWith(list, "請問大家盤中都看哪些指標？")

        question.findViewById<android.view.View>(R.id.like_button).performClick()
        // The test expects the signed-in demo member to be recorded in likes as 1001.
        waitFor { 1001L in postOf("請問大家盤中都看哪些指標？").likes }
        waitFor { rowWith(list, "請問大家盤中都看哪些指標？").findViewById<TextView>(R.id.like_count_textView).text == "1" }
        // A click on third_option_button shows up in the post's collects, which is the bookmark
        // check.
        rowWith(list, "請問大家盤中都看哪些指標？").findViewById<android.view.View>(R.id.third_option_button).performClick()
        waitFor { 1001L in postOf("請問大家盤中都看哪些指標？").collects }

        val longRow = rowWith(list, "第一行\n第二行\n第三行\n第四行\n第五行")
        // Collapsed rows cap maxLines at 2, and read-more lifts it to Int.MAX_VALUE.
        assertEquals(2, longRow.findViewById<TextView>(R.id.content_text_view).maxLines)
        longRow.findViewById<TextView>(R.id.read_more_textView).performClick()
        waitFor { rowWith(list, "第一行\n第二行\n第三行\n第四行\n第五行").findViewById<TextView>(R.id.content_text_view).maxLines == Int.MAX_VALUE }

        rowWith(list, "請問大家盤中都看哪些指標？").findViewById<android.view.View>(R.id.more_action_touch_view).performClick()
        clickInLatestDialog("分享貼文")
        // The share starts an activity whose EXTRA_INTENT carries the post link, built from the
        // post id, in EXTRA_TEXT.
        val share = nextStarted(activity).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("https://community.example/post/${postOf("請問大家盤中都看哪些指標？").id}", share.getStringExtra(Intent.EXTRA_TEXT))

        club.posts += server.ocean.post(ArticleKind.ARTICLE, 1003, "", "剛剛發的新貼文").id
        // The post is added on the server first, so only a refresh can bring it into the list.
        pullToRefresh(activity.findViewById(R.id.forum_post_swipeRefreshLayout))
        rowWith(list, "剛剛發的新貼文")
    }

    @Test
    fun theOwnersAndSupervisorsPostsShowTheirRank() {
        val activity = launchHost().get()
        val list = activity.findViewById<RecyclerView>(R.id.forum_post_recyclerView)

        // 1002 owns the club 2001, 1003 is its supervisor (stubs/server/data/community.json).
        waitFor { "社長" in texts(rowWith(list, "分享今天的進出紀錄。")) }
        // The dollar sign is escaped so Kotlin reads it as text, not as a string template.
        assertTrue("管理員" in texts(rowWith(list, "\$2330 台積電 今天開高走低，尾盤量縮，明天留意 600 元支撐。")))
    }

    @Test
    fun aPostsStockTagOpensTheStocksScreen() {
        val host = launchHost().get()
        val list = host.findViewById<RecyclerView>(R.id.forum_post_recyclerView)
        // The row's tag shows the name 鴻海. Clicking the tag's parent starts StockActivity with
        // stockId 2317.
        val tag = waitFor { rowWith(list, "分享今天的進出紀錄。").findViewById<TextView>(R.id.stockTag_name_textView) }
        assertEquals("鴻海", tag.text.toString())
        (tag.parent as android.view.View).performClick()
        val opened = nextStarted(host)
        assertEquals(StockActivity::class.java.name, opened.component?.className)
        assertEquals("2317", opened.getStringExtra("stockId"))
    }

    @Test
    fun onlyProMembersPostAndOutsidersSeeTheNoAuthView() {
        val activity = launchHost(isProUser = false).get()
        val list = activity.findViewById<RecyclerView>(R.id.forum_post_recyclerView)
        rowWith(list, "每週一晚上九點線上聚會，歡迎提問。")
            .findViewById<android.view.View>(R.id.community_header_post_write_text_constraintLayout).performClick()
        // Without pro status, the write field gives this toast and opens no editor.
        assertEquals("您尚未取得發文權限", ShadowToast.getTextOfLatestToast())

        // Removing 1001 from the club's members makes the next host show the no-join view, even
        // for a pro user.
        club.members -= 1001L
        val outsider = launchHost(isProUser = true).get()
        waitFor { outsider.findViewById<android.view.View>(R.id.no_join_nestedScrollView).isShown }
        outsider.findViewById<android.view.View>(R.id.no_auth_button).performClick()
        // The no-auth button tells the host by one broadcast with ACTION_FORUM_NO_AUTH.
        assertEquals(1, hostEvents(CommunityOutEventManager.ACTION_FORUM_NO_AUTH).size)
    }
}
