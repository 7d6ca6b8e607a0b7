/*
 * Tests the chat room's message flow and the long-press menu on a message row. The first test
 * takes a ChatRoomViewModel for one room from Koin and waits for it to sign in. It then pushes
 * messages, a deletion and a role change from the server side and checks the model's messages and
 * state. The second test binds an image message to its view holder through a hand-made
 * IClickMessage. That IClickMessage opens a MessagePopupWindow with copy, delete, mute and report
 * actions and records what each callback receives.
 */
package com.privovio.chat.view.chat

import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.gson.JsonObject
import com.privovio.chat.ChatTestEnvironment
import com.privovio.chat.base.model.variable.Content
import com.privovio.chat.model.variable.ChatMessage
import com.privovio.chat.model.variable.ChatUser
import com.privovio.chat.model.variable.UserUpdateInfo
import com.privovio.chat.model.variable.WebSocketState
import com.privovio.chat.view.chat.clickmessage.IClickMessage
import com.privovio.chat.view.chat.messagewindow.CopyMenuAction
import com.privovio.chat.view.chat.messagewindow.CustomMenu
import com.privovio.chat.view.chat.messagewindow.DeleteMenuAction
import com.privovio.chat.view.chat.messagewindow.LimitMenuAction
import com.privovio.chat.view.chat.messagewindow.MessagePopupWindow
import com.privovio.chat.view.chat.messagewindow.ReportMenuAction
import com.privovio.chat.view.chat.viewholder.ChatImageOtherViewHolder
import com.privovio.chat.viewmodel.ChatRoomViewModel
import com.privovio.chat.waitUntil
import com.privovio.integration.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ChatRoomMessagesTest {

    private val env = ChatTestEnvironment("demo@example.com", "demo1234")

    @After
    fun stop() = env.stop()

    @Test
    fun theRoomShowsPushedMessagesDropsDeletedOnesAndReloadsOnANewRole() {
        val room = 7200L
        // The room id and user info are parameters of the view model's Koin definition.
        val viewModel = env.koin.get<ChatRoomViewModel> { parametersOf(room, UserUpdateInfo("短線高手", "")) }
        assertTrue(waitUntil { viewModel.hasLogin.value == true })
        // Once signed in, userId is the environment member's id.
        assertEquals(env.member.memberId.toLong(), viewModel.userId)
        // Shown messages only, as text and speaker name pairs; the cast fails the test if a shown
        // message is not text.
        fun texts() = viewModel.messages.value.orEmpty().filterIsInstance<ChatMessage.ShowMessage>()
            .map { (it.content as Content.Text).text to it.chatUser.userName }

        val analyst = env.member("analyst@example.com", "analyst1234")
        val text = { value: String -> JsonObject().apply { addProperty("text", value) } }
        // Messages another member says on the server reach the view model with no call from the
        // test.
        val first = env.server.chat.say(room, analyst, "Text", text("大盤翻紅"))
        env.server.chat.say(room, analyst, "Text", text("量能放大"))
        assertTrue(waitUntil { texts().size == 2 })
        assertEquals(listOf("大盤翻紅" to "阿華", "量能放大" to "阿華"), texts())
        // A time divider comes before the first shown message.
        assertTrue(viewModel.messages.value!!.first() is ChatMessage.TimeDivider)

        // Deleting on the server by message id drops that message from the list.
        env.server.chat.deleteMessage(room, first["id"].asLong)
        assertTrue(waitUntil { texts() == listOf("量能放大" to "阿華") })

        env.server.chat.setRole(room, env.member, "Manager")
        // A role change for the signed-in member sets the state to Reload with reason "Role".
        assertTrue(waitUntil { viewModel.state.value is WebSocketState.Reload })
        assertEquals(WebSocketState.Reload("Role"), viewModel.state.value)
    }

    @Test
    fun theLongPressMenuCopiesDeletesMutesAndReports() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val speaker = ChatUser(100003, "阿華", "")
        // Message id 41 is the value the delete action must hand back.
        val message = ChatMessage.ShowMessage(41, Content.Image(320, 240, "http://127.0.0.1:1/none.png"), speaker, 1_735_000_000_000)
        // A text copy of the same message, used only by the copy action.
        val textMessage = message.copy(content = Content.Text("今天開高走低"))
        val deleted = mutableListOf<Long>()
        val muted = mutableListOf<ChatUser>()
        val reported = mutableListOf<String>()
        var window: MessagePopupWindow? = null
        // What the chat room does on a long press: the message's menu in a popup beside it.
        val clickMessage = object : IClickMessage {
            override fun onClick(view: View, message: ChatMessage.ShowMessage) {}
            // Keeps the popup in window so the test can reach its menu list, and returns true to
            // consume the long press.
            override fun onLongClick(view: View, message: ChatMessage.ShowMessage): Boolean {
                val popup = MessagePopupWindow(activity).also { window = it }
                popup.show(view, listOf(
                    CustomMenu("複製", CopyMenuAction(activity, textMessage, senderId = 100001, popup)),
                    CustomMenu("刪除", DeleteMenuAction(activity, speaker.userName, popup, { deleted += it }, message.id)),
                    CustomMenu("禁言", LimitMenuAction(activity, speaker, popup) { muted += it }),
                    CustomMenu("檢舉", ReportMenuAction(activity, popup) { reported += it })
                ))
                return true
            }
        }
        val itemView = LayoutInflater.from(activity).inflate(R.layout.chat_layout_item_message_other_image, null)
        activity.setContentView(itemView)
        // onBind fills the row for message, including the speaker name, and routes the image
        // frame's long press to clickMessage.
        ChatImageOtherViewHolder(itemView, clickMessage, SimpleDateFormat("HH:mm", Locale.TAIWAN), Glide.with(activity)).onBind(message)
        assertEquals("阿華", itemView.findViewById<TextView>(R.id.speaker_name_textView).text.toString())
        // Each choice opens a new popup; the menu list fills asynchronously, so the wait lets its
        // four rows attach before one is clicked.
        fun longPressAndChoose(index: Int) {
            itemView.findViewById<View>(R.id.message_image_frameLayout).performLongClick()
            val menu = window!!.contentView.findViewById<RecyclerView>(R.id.message_menu_recyclerView)
            waitUntil { menu.childCount == 4 }
            menu.getChildAt(index).performClick()
        }
        // Delete and mute ask for confirmation first; idling the looper after confirming lets the
        // action's callback run before the check.
        fun confirm() {
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }

        longPressAndChoose(0)
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("今天開高走低", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("已複製", ShadowToast.getTextOfLatestToast())
        // Choosing an action also closes the popup.
        assertTrue(!window!!.isShowing)

        longPressAndChoose(1)
        confirm()
        assertEquals(listOf(41L), deleted)

        longPressAndChoose(2)
        confirm()
        assertEquals(listOf(speaker), muted)

        longPressAndChoose(3)
        val reasons = ShadowDialog.getLatestDialog() as AlertDialog
        // Report opens a list of reasons; picking item 1 reports that reason's text and shows it
        // in the toast.
        reasons.listView.performItemClick(null, 1, 1)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("不當言論"), reported)
        assertEquals("已檢舉：不當言論", ShadowToast.getTextOfLatestToast())
    }
}
