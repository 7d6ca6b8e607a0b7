/*
 * Runs the community home fragment inside the host activity against the server and checks which
 * tabs appear, which one is selected and how back behaves. The first test seeds 30 extra posts so
 * the forum can be scrolled past row 20. It presses back once to bring the list to its top without
 * finishing the activity. It then swaps in a fragment built from a CommunityUseParam that hides
 * two tabs, and checks that back now finishes the host. The second test selects the course tab and
 * reads the URL that the WebView last loaded.
 */
package com.privovio.community

import android.webkit.WebView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.privovio.community.page.main.CommunityMainFragment
import com.privovio.community.variable.CommunityTabSelect
import com.privovio.community.variable.CommunityUseParam
import com.privovio.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.ArticleKind

/**
 * The community home in its host: the tabs that CommunityTabSelect lets through, opened on the
 * selected one, and back handled by the current tab (the forum scrolls to its top first); the
 * course tab shows the host's course page.
 */
@RunWith(RobolectricTestRunner::class)
class CommunityMainTest : CommunityTestBase() {

    private fun TabLayout.titles() = (0 until tabCount).map { getTabAt(it)!!.text.toString() }

    @Test
    fun tabsFollowTheSelectionAndBackGoesToTheCurrentTab() {
        val club = server.community.clubs.getValue(2001)
        // Thirty posts by member 1002 give the list more than 20 rows, so scrolling to position 20
        // moves the first visible row past 15.
        repeat(30) { club.posts += server.ocean.post(ArticleKind.ARTICLE, 1002, "", "第 $it 則").id }
        val activity = launchHost().get()
        val tabs = activity.findViewById<TabLayout>(R.id.community_main_tabLayout)
        assertEquals(listOf("社團", "照片", "文章", "影音", "直播", "課程"), tabs.titles())

        val list = activity.findViewById<RecyclerView>(R.id.forum_post_recyclerView)
        waitFor { (list.adapter?.itemCount ?: 0) > 20 }
        list.scrollToPosition(20)
        val layoutManager = list.layoutManager as LinearLayoutManager
        waitFor { layoutManager.findFirstVisibleItemPosition() > 15 }
        // While the forum is scrolled down, back is consumed by scrolling it to the top, so the
        // activity stays open.
        activity.onBackPressed()
        waitFor { layoutManager.findFirstVisibleItemPosition() == 0 }
        assertFalse(activity.isFinishing)

        // Hiding photo and course leaves four tabs, and the test expects position 2 of that
        // shorter row to be selected.
        val param = CommunityUseParam(
            appId = 115, guid = member.guid, author = null, communityId = 2001,
            tabSelect = CommunityTabSelect(isShowPhoto = false, isShowCourse = false, selectedIdx = 2)
        )
        // commitNow applies the replacement at once, so the new tab layout can be looked up on the
        // next line.
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, CommunityMainFragment.newInstance(param), "community")
            .commitNow()
        val filtered = activity.findViewById<TabLayout>(R.id.community_main_tabLayout)
        assertEquals(listOf("社團", "文章", "影音", "直播"), filtered.titles())
        waitFor { filtered.selectedTabPosition == 2 }
        // The selected tab no longer consumes back, so the host finishes.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theCourseTabLoadsTheHostsCoursePage() {
        val host = launchHost().get()
        selectTab(host, "課程")
        val page = waitFor { host.findViewById<WebView>(R.id.webView) }
        // The page URL is the server's base URL plus the Community/Course path and the club id
        // 2001.
        assertEquals(server.baseUrl + "Community/Course/2001", waitFor { shadowOf(page).lastLoadedUrl })
    }
}
