/*
 * Runs the phone binding screen for a member with no phone number. It steps through input checks,
 * a request for an SMS code, a wrong code, and an expired code that makes the server issue a new
 * one, then ends with the right code. The server's smsCodes map, keyed by the digits without
 * spaces, is read to learn each sent code. The local send helper returns the showing alert dialog,
 * or null once the activity finishes on success.
 */
package com.privovio.community_white_list.view

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.TextView
import com.privovio.chat.ChatTestEnvironment
import com.privovio.chat.waitUntil
import com.privovio.integration.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BindCellPhoneActivityTest {

    /** a member without a phone */
    private val env = ChatTestEnvironment("trader@example.com", "trader1234")

    /**
     * Stops the environment after each test so nothing carries into the next.
     */
    @After
    fun stop() = env.stop()

    @Test
    fun aTaiwanMobileIsBoundWithTheSmsCodeAfterAWrongAndAnExpiredOne() {
        val activity = Robolectric.buildActivity(BindCellPhoneActivity::class.java, BindCellPhoneActivity.createIntent(env.app)).setup().get()
        val phone = activity.findViewById<EditText>(R.id.mobile_phone_input_editText)
        val next = { activity.findViewById<TextView>(R.id.next_step_textView) }

        // A number starting 08 keeps the next step disabled. 0912345678 enables it and is shown
        // grouped as "0912 345 678", and clearing the field disables it again.
        phone.setText("0812345678")
        assertFalse(next().isEnabled)
        phone.setText("0912345678")
        assertEquals("0912 345 678", phone.text.toString())
        assertTrue(next().isEnabled)
        phone.setText("")
        assertFalse(next().isEnabled)
        phone.setText("0912345678")

        next().performClick()
        assertTrue(waitUntil { env.server.chat.smsCodes["0912345678"] != null })
        // The code screen repeats the number with the +886 prefix and dashes.
        assertEquals("+886 0912-345-678", activity.findViewById<TextView>(R.id.phone_number_textView).text.toString())
        val code = activity.findViewById<EditText>(R.id.verify_input_editText)
        fun send(value: String): AlertDialog? {
            code.setText(value)
            next().performClick()
            // Either a dialog shows or the activity finishes, so the wait ends in both the failure
            // and the success case.
            waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true || activity.isFinishing }
            return ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing }
        }
        val sent = env.server.chat.smsCodes.getValue("0912345678")

        // Picks a code sure to differ from the sent one: "111111" if the sent code is "000000",
        // otherwise "000000".
        val wrong = send(if (sent.code == "000000") "111111" else "000000")!!
        assertEquals("驗證碼錯誤", shadowOf(wrong).title.toString())
        assertEquals("驗證碼錯誤，請重新輸入", shadowOf(wrong).message.toString())
        wrong.dismiss()

        // With expiresAt at 0 the still-correct code is answered as expired.
        sent.expiresAt = 0
        val timeout = send(sent.code)!!
        assertEquals("驗證碼已逾時", shadowOf(timeout).title.toString())
        timeout.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming the timeout dialog makes the server store a new code object for the number.
        // Identity (!==) is checked, so an entry updated in place would not pass.
        assertTrue(waitUntil { env.server.chat.smsCodes["0912345678"] !== sent })
        assertNotEquals("", env.server.chat.smsCodes.getValue("0912345678").code)

        // No dialog shows with the new code: send returns null because the activity finished. The
        // toast, the member's stored phone and RESULT_OK then confirm the binding.
        assertEquals(null, send(env.server.chat.smsCodes.getValue("0912345678").code))
        assertEquals("手機綁定成功", ShadowToast.getTextOfLatestToast())
        assertEquals("0912345678", env.member.cellphone)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
    }
}
