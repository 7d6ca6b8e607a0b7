/*
 * Signs a member in, then sends a forum push through the service's onMessageReceived and checks
 * the one notification it posts. It then sends that notification's content intent and follows the
 * activities it opens, in order, until the article's screen shows the article's content. The
 * StubServer started before each test supplies both the sign-in and the article.
 */
package com.privovio.superdaytraderk.firebase.cloudmessaging

import android.app.NotificationManager
import android.content.Context
import android.widget.TextView
import com.google.firebase.messaging.RemoteMessage
import com.privovio.superdaytraderk.view.forum.article.ArticleActivity
import com.privovio.superdaytraderk.view.login.Launcher.app
import com.privovio.superdaytraderk.view.login.Launcher.launcherIntent
import com.privovio.superdaytraderk.view.login.Launcher.next
import com.privovio.superdaytraderk.view.login.Launcher.returnResult
import com.privovio.superdaytraderk.view.login.Launcher.signIn
import com.privovio.superdaytraderk.view.login.Launcher.start
import com.privovio.superdaytraderk.view.login.Launcher.views
import com.privovio.superdaytraderk.view.login.Launcher.waitFor
import com.privovio.superdaytraderk.view.login.WelcomeActivity
import com.privovio.superdaytraderk.view.main.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/**
 * A push message through the app's own messaging service becomes a notification; its tap goes
 * through RedirectActivity and the welcome page (which signs the saved member in) to its target.
 */
@RunWith(RobolectricTestRunner::class)
class DayTradeKFcmListenerServiceTest {

    private val server = StubServer()

    /**
     * Each test points the application at a newly started StubServer, which is shut down
     * afterwards.
     */
    @Before
    fun start() = app.useServer(server.start())

    @After
    fun stop() = server.shutdown()

    @Test
    fun aForumPushBecomesANotificationWhoseTapOpensTheArticle() {
        // Signing in first leaves a saved member, which the welcome page signs in after the tap.
        signIn(start(launcherIntent()).get(), "demo@example.com", "demo1234")
        // The article comes from the server's own data, so its id, title and content match what
        // the app will load.
        val article = server.ocean.articles.values.first { it.title == "航運觀察" }

        // 訂閱的作者有貼文 (targetType 7) with the new article's id
        Robolectric.buildService(DayTradeKFcmListenerService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("daytradek@fcm").setData(
                mapOf("title" to "阿華 發表了新文章", "message" to article.title, "targetType" to "7", "parameter" to """{"articleId":${article.id}}""")
            ).build()
        )
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() fails unless the message posted exactly one notification. Its title and text
        // come from the message's title and message fields.
        val notification = shadowOf(manager).allNotifications.single()
        assertEquals("阿華 發表了新文章", shadowOf(notification).contentTitle)
        assertEquals("航運觀察", shadowOf(notification).contentText)

        // Sending the content intent starts the chain of screens that the following next() calls
        // take one by one.
        notification.contentIntent.send()
        assertTrue(next().get() is RedirectActivity)
        val welcome = next().get()
        assertTrue(welcome is WelcomeActivity)
        // The screen the welcome page opens is completed with returnResult before MainActivity is
        // expected.
        returnResult(welcome, next().get())
        assertTrue(next().get() is MainActivity)
        // The day's ad (the stand-in's remote config) may open before the article.
        val screen = next().get().let { if (it is ArticleActivity) it else next().get() }
        assertTrue(screen is ArticleActivity)
        // The check repeats until a TextView in the screen's view tree contains the article's
        // content.
        waitFor("the article's text") {
            views(screen.window.decorView).filterIsInstance<TextView>().firstOrNull { article.content in it.text.toString() }
        }
    }
}
