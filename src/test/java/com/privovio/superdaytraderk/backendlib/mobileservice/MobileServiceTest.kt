package com.privovio.superdaytraderk.backendlib.mobileservice

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertArrayEquals
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import stubserver.StubServer
import java.io.File

/**
 * The app's MobileService against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class MobileServiceTest {

    private lateinit var server: StubServer
    private lateinit var mobileService: MobileService

    @Before
    fun start() {
        server = StubServer()
        mobileService = Retrofit.Builder()
            .baseUrl(server.start())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .build()
            .create(MobileService::class.java)
    }

    @After
    fun stop() = server.shutdown()

    @Test
    fun aFollowedChannelComesBackInTheNextFetchUntilLeft() {
        val member = server.accounts.signIn("demo@example.com", "demo1234")!!
        val token = "Bearer " + server.accounts.issue(member).first
        fun followed() = mobileService.getAttentionChannel(member.guid, token, 115, member.channelId, 20, 0, 1)
            .blockingGet().channels

        assertTrue(mobileService.followChannel(member.guid, token, 115, 1002L).blockingGet().isSuccess!!)
        val channel = followed().single()
        assertEquals(1002L, channel.channelId)
        assertEquals("小明", channel.channelName)
        assertTrue(channel.isFollowed)
        // The followed channel counts the member among its fans.
        assertEquals(listOf(member.channelId), mobileService.getFansChannel(member.guid, token, 115, 1002L, 20, 0, 1)
            .blockingGet().channels.map { it.channelId })

        assertTrue(mobileService.leaveChannel(member.guid, token, 115, 1002L).blockingGet().isSuccess!!)
        assertTrue(followed().isEmpty())
        // A member cannot follow itself.
        assertFalse(mobileService.followChannel(member.guid, token, 115, member.channelId).blockingGet().isSuccess!!)
    }

    @Test
    fun aReplyWithAPictureIsPostedUnderTheArticle() {
        val member = server.accounts.signIn("demo@example.com", "demo1234")!!
        val token = "Bearer " + server.accounts.issue(member).first
        val article = server.ocean.articles.values.first { it.parentId == null }
        val picture = File.createTempFile("reply", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        val result = mobileService.replyArticle(
            appId = 115, guid = member.guid, authToken = token, articleId = article.id, content = "同意", images = listOf(picture)
        ).blockingGet()

        assertTrue(result.isSuccess!!)
        val reply = server.ocean.replies(article.id).single()
        assertEquals(result.newArticleId, reply.id)
        assertEquals("同意" to member.channelId, reply.content to reply.authorChannelId)
        val served = OkHttpClient().newCall(Request.Builder().url(reply.images.single()).build()).execute().use { it.body!!.bytes() }
        assertArrayEquals(byteArrayOf(1, 2, 3), served)
    }

    @Test
    fun aStocksNewsComeBackNewestFirstAndCountTheirReaders() {
        val member = server.accounts.signIn("demo@example.com", "demo1234")!!
        val token = "Bearer " + server.accounts.issue(member).first
        val today = java.text.SimpleDateFormat("yyyy/MM/dd", java.util.Locale.TAIWAN)
            .apply { timeZone = java.util.TimeZone.getTimeZone("GMT+8") }.format(java.util.Date())
        fun news(base: Long, size: Int) = mobileService.getOceanNewsList(
            member.guid, token, 115, base, size, "2330", "1_2330|台積電,2,4_1", today, 240, 1
        ).blockingGet().news

        val all = news(0, 10)
        assertEquals(listOf(880001L, 880002L, 880009L), all.map { it.articleId })
        assertTrue(all.all { "2330" in it.tags.split(",") })
        // The next page starts after the base article.
        assertEquals(listOf(880002L), news(880001L, 1).map { it.articleId })

        mobileService.addNewsViewCount(member.guid, token, 115, 880002L).blockingAwait()
        assertEquals(1, news(0, 10).single { it.articleId == 880002L }.viewCount)
    }
}
