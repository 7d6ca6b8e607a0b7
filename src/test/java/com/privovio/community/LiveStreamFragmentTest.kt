/*
 * Opens the live-stream tab of the host and checks rows built from the server's stream list:
 * status labels, a countdown, paging, refresh (including a failing one) and the tap that opens a
 * stream. The test adds 22 replays from a month ago, so together with the seeded streams the list
 * fills more than one page. A stream added later appears only after a pull to refresh.
 */
package com.privovio.community

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.privovio.community.page.livestream.detail.LiveStreamDetailActivity
import com.privovio.integration.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubserver.Community

/**
 * The live-stream tab: each stream's status (on now, ended) or countdown, pages of 20, refresh,
 * and a tap opens the detail of that stream.
 */
@RunWith(RobolectricTestRunner::class)
class LiveStreamFragmentTest : CommunityTestBase() {

    /**
     * Times are epoch seconds, and every stream made here ends 1800 seconds (30 minutes) after it
     * starts.
     */
    private fun stream(id: Long, title: String, start: Long) = Community.LiveStream(id, title, "", start, start + 1800, false, 0.0, "小明")

    @Test
    fun streamsShowStatusOrCountdownComeInPagesRefreshAndOpenTheTappedOne() {
        val streams = server.community.liveStreams
        // A point 30 days back in epoch seconds; each later replay starts one hour (3600 s)
        // earlier than the one before.
        val monthAgo = System.currentTimeMillis() / 1000 - 30 * 86_400
        repeat(22) { streams += stream(5000L + it, "回放 $it", monthAgo - it * 3600L) }
        val host = launchHost().get()
        selectTab(host, "直播")
        val list = waitFor { host.findViewById<RecyclerView>(R.id.live_stream_post_recyclerView) }

        assertEquals("直播中", rowWith(list, "盤中即時解盤").findViewById<TextView>(R.id.live_stream_status_textView).text)
        assertEquals("已結束", rowWith(list, "週末總結").findViewById<TextView>(R.id.live_stream_status_textView).text)
        val upcoming = rowWith(list, "明日盤前策略")
        assertTrue(upcoming.findViewById<View>(R.id.live_stream_count_down_contraintLayout).isShown)
        assertTrue(upcoming.findViewById<TextView>(R.id.live_stream_count_down_time_textView).text.startsWith("1 天 0 小時 59 分"))

        // The first page holds 20 streams.
        assertEquals(20, list.adapter!!.itemCount)
        list.smoothScrollBy(0, 1_000_000)
        // The next page brings the total to 25.
        waitFor { list.adapter!!.itemCount == 25 }

        // Starts one hour from now, so it lists as upcoming.
        streams += stream(6000, "臨時加開", System.currentTimeMillis() / 1000 + 3600)
        pullToRefresh(host.findViewById(R.id.live_stream_swipeRefreshLayout))
        rowWith(list, "臨時加開")

        // Routes the stream endpoint to HTTP 500 to check that a failed refresh still stops the
        // spinner.
        server.route("Media/api/LiveStream") { okhttp3.mockwebserver.MockResponse().setResponseCode(500) }
        pullToRefresh(host.findViewById(R.id.live_stream_swipeRefreshLayout))
        waitFor { !host.findViewById<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.live_stream_swipeRefreshLayout).isRefreshing }

        rowWith(list, "盤中即時解盤").performClick()
        // The tap starts the detail screen with that stream's id in STREAM_ID_KEY.
        assertEquals(4150L, nextStarted(host).getLongExtra(LiveStreamDetailActivity.STREAM_ID_KEY, 0))
    }
}
