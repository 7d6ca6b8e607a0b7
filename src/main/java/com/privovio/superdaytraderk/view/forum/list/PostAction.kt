/*
 * Chooses the dialog shown when a forum post attempt is refused, based on where the attempt
 * started and the user's PostAbilityGroup. Callers pick a subclass and call
 * redirectCannotPostDialog with a Context. Guest users get a registration prompt, Default users
 * get the bind-cellphone error dialog, and other groups get nothing.
 */
package com.privovio.superdaytraderk.view.forum.list

import android.content.Context
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.repositoryusecase.forum.postability.PostAbilityGroup
import com.privovio.superdaytraderk.variable.trial.getForumGuestRegistrationDialog
import com.privovio.superdaytraderk.view.forum.getBindCellphoneDialogMessage
import com.privovio.superdaytraderk.view.forum.getBindCellphoneDialogTitle
import com.privovio.superdaytraderk.view.forum.showLuxuriousForumErrorDialog
import com.privovio.superdaytraderk.view.forum.post.OpenAction

/**
 * Sealed, so the two subclasses below are the only post actions, and a when over PostAction can be
 * exhaustive without an else.
 */
sealed class PostAction {
    /**
     * A data class, so two instances are equal when their OpenAction values are equal.
     */
    data class PostFromOpenAction(val openAction: OpenAction) : PostAction() {
        override fun redirectCannotPostDialog(context: Context, postAbilityGroup: PostAbilityGroup) {
            // Only Guest and Default show a dialog; the else branch leaves every other group with
            // no feedback.
            when (postAbilityGroup) {
                PostAbilityGroup.Guest -> {
                    getForumGuestRegistrationDialog(
                        context,
                        R.drawable.visitors_alert_chat,
                        "立即註冊，即可發表文章",
                        "您目前為訪客身份，還無法發表文章呦，立即註冊會員吧！"
                    ).show()
                }
                PostAbilityGroup.Default -> {
                    // The title and message both come from the same literal, passed through the
                    // bind-cellphone extension helpers.
                    context.showLuxuriousForumErrorDialog(
                        title = "發文".getBindCellphoneDialogTitle(),
                        message = "發文".getBindCellphoneDialogMessage()
                    )
                }
                else -> {}
            }
        }
    }

    /**
     * A plain class, so instances compare by identity; for every group it shows the same dialogs
     * as PostFromOpenAction.
     */
    class InputText : PostAction() {
        override fun redirectCannotPostDialog(context: Context, postAbilityGroup: PostAbilityGroup) {
            when (postAbilityGroup) {
                PostAbilityGroup.Guest -> {
                    getForumGuestRegistrationDialog(
                        context,
                        R.drawable.visitors_alert_chat,
                        "立即註冊，即可發表文章",
                        "您目前為訪客身份，還無法發表文章呦，立即註冊會員吧！"
                    ).show()
                }
                PostAbilityGroup.Default -> context.showLuxuriousForumErrorDialog(
                    title = "發文".getBindCellphoneDialogTitle(),
                    message = "發文".getBindCellphoneDialogMessage()
                )
                else -> {}
            }
        }
    }

    /**
     * Show the dialog explaining why the user cannot post, based on [postAbilityGroup].
     */
    abstract fun redirectCannotPostDialog(context: Context, postAbilityGroup: PostAbilityGroup)
}
