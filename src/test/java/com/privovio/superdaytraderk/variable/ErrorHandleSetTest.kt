/*
 * Checks the toast showErrorToast shows. A known code gives its own message with the code appended
 * in parentheses. A code outside the set, such as -7, gives the default message naming that code.
 */
package com.privovio.superdaytraderk.variable

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ErrorHandleSetTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun aKnownCodeShowsItsAreaTextWithTheCode() {
        ErrorHandleSet.showErrorToast(activity, ErrorHandleSet.GET_MEMBER_PARAMETER_JSON_ERROR)

        assertEquals(
            "資料讀取失敗，請確認網路狀況，並於20分鐘後再重新使用。(錯誤碼：1010316)",
            ShadowToast.getTextOfLatestToast()
        )
    }

    @Test
    fun anUnknownCodeShowsTheDefaultText() {
        ErrorHandleSet.showErrorToast(activity, -7)

        assertEquals("發生錯誤，錯誤碼-7", ShadowToast.getTextOfLatestToast())
    }
}
