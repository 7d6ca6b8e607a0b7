/*
 * Defines one-shot forum list events. Follow and unfollow failures carry no data. A failed post
 * carries its error code, and a toast carries its text. These last two render themselves through
 * show, which needs a Context that can display a dialog or toast.
 */
package com.privovio.superdaytraderk.view.forum.list.viewstate

import android.content.Context
import com.privovio.superdaytraderk.view.forum.getForumErrorDialogMessage
import com.privovio.superdaytraderk.view.forum.getForumErrorDialogTitle
import com.privovio.superdaytraderk.view.forum.showBaseForumErrorDialog
import com.privovio.superdaytraderk.view.forum.showLuxuriousForumErrorDialog

sealed class ForumEvent {

    /**
     * 追蹤失敗
     */
    object FollowFailed : ForumEvent()

    /**
     * 取消追蹤失敗
     */
    object UnfollowFailed : ForumEvent()

    /**
     * 發文失敗
     */
    data class CreateArticleFailed(val errorCode: Int) : ForumEvent() {

        fun show(context: Context) {
            // Error code 267992 gets the other dialog style, and its title is built with the
            // action text as well. Every other code falls to the base dialog, whose title is built
            // from the code alone.
            when (errorCode) {
                // 此錯誤碼改用另一種錯誤對話框
                267992 -> context.showLuxuriousForumErrorDialog(
                    title = getForumErrorDialogTitle(
                        errorCode = errorCode,
                        action = "發文"
                    ),
                    message = getForumErrorDialogMessage(
                        errorCode = errorCode
                    )
                )
                else -> context.showBaseForumErrorDialog(
                    title = getForumErrorDialogTitle(
                        errorCode = errorCode
                    ),
                    message = getForumErrorDialogMessage(
                        errorCode = errorCode
                    )
                )
            }
        }
    }

    /**
     * 顯示Toast
     */
    data class Toast(val message: String) : ForumEvent() {
        fun show(context: Context) {
            android.widget.Toast.makeText(
                context,
                message,
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }
}
