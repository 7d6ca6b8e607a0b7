package com.privovio.community

import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.page.videodetail.VideoDetailActivity
import com.privovio.integration.R
import com.privovio.superdaytraderk.view.other.iab.IabActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The videos tab: a free video opens the player page on its play address; a paid one opens the
 * host's upgrade page for a non-pro member; the host's YouTube channel's videos are listed.
 */
@RunWith(RobolectricTestRunner::class)
class VideoFragmentTest : CommunityTestBase() {

    @Test
    fun freeVideoPlaysAndPaidVideoGoesToTheHost() {
        val host = launchHost().get()
        selectTab(host, "影音")
        val list = waitFor { host.findViewById<RecyclerView>(R.id.video_post_recyclerView) }
        rowWith(list, "當沖實戰教學").performClick()
        assertEquals(IabActivity::class.java.name, nextStarted(host).component?.className)

        rowWith(list, "盤前重點整理").performClick()
        val player = Robolectric.buildActivity(VideoDetailActivity::class.java, nextStarted(host)).setup().get()
        val page = player.findViewById<WebView>(R.id.webView)
        waitFor { shadowOf(page).lastLoadedUrl }
        assertEquals(server.baseUrl + "media/play/501", shadowOf(page).lastLoadedUrl)
    }

    @Test
    fun theHostsYoutubeChannelIsListed() {
        val host = launchHost().get()
        selectTab(host, "影音")
        val list = waitFor { host.findViewById<RecyclerView>(R.id.video_post_recyclerView) }
        rowWith(list, "盤後檢討：量價背離")
        rowWith(list, "當沖停損怎麼設")
    }
}
