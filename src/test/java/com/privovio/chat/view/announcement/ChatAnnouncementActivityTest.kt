/*
 * Checks that a member with the manager role can remove an announcement from the announcement
 * screen. The analyst member posts two messages on the StubServer, and each one is made an
 * announcement. Each is also turned into the ChatAnnouncement the activity takes. The demo member
 * is then made a manager of the room on the server, and the activity opens with that list and
 * role.
 */
package com.privovio.chat.view.announcement

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.privovio.backend2.chat.service.api.variable.Role
import com.privovio.chat.ChatTestEnvironment
import com.privovio.chat.model.ShowMessageParser
import com.privovio.chat.model.variable.ChatAnnouncement
import com.privovio.chat.waitUntil
import com.privovio.integration.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ChatAnnouncementActivityTest {

    private val env = ChatTestEnvironment("demo@example.com", "demo1234")

    @After
    fun stop() = env.stop()

    @Test
    fun aManagerCancelsAnAnnouncementAfterConfirming() {
        val room = 7001L
        val analyst = env.member("analyst@example.com", "analyst1234")
        val parser = ShowMessageParser(Gson())
        val announcements = listOf("今晚八點直播", "本週五休市").map { text ->
            val message = env.server.chat.say(room, analyst, "Text", JsonObject().apply { addProperty("text", text) })
            env.server.chat.announce(room, message)
            // Two parse steps: the inner one reads the message's JSON text, and the outer one
            // turns that result into what ChatAnnouncement takes; either !! fails the test on a
            // null result.
            ChatAnnouncement(parser.parse(parser.parse(message.toString())!!)!!)
        }
        // The server keys room roles by member id as a Long and stores the role's definitionName,
        // the same value the intent below carries.
        env.server.chat.room(room).roles[env.member.memberId.toLong()] = Role.MANAGER.definitionName

        val activity = Robolectric.buildActivity(
            ChatAnnouncementActivity::class.java,
            ChatAnnouncementActivity.createIntent(env.app, room, Role.MANAGER.definitionName, announcements)
        ).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.chat_announcement_recyclerView)
        fun texts() = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.chat_message_textView).text.toString() }
        // Not asserted here; the equality check below reports the actual texts if the wait ran
        // out.
        waitUntil { texts().size == 2 }
        assertEquals(listOf("今晚八點直播", "本週五休市"), texts())
        assertEquals("阿華", list.getChildAt(0).findViewById<TextView>(R.id.chat_speaker_name_textView).text.toString())
        val menu = list.getChildAt(0).findViewById<View>(R.id.chat_more_menu_imageView)
        // The more menu must be visible to a manager.
        assertEquals(View.VISIBLE, menu.visibility)

        // Confirming the dialog must remove the first announcement from the list and from the
        // server's room alike.
        menu.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        waitUntil { texts() == listOf("本週五休市") }
        assertEquals(listOf("本週五休市"), texts())
        assertEquals(listOf("本週五休市"), env.server.chat.room(room).announcements.map { it["content"].asJsonObject["text"].asString })
    }
}
