/*
 * Explains why the user cannot post, for each input action: picking an image or typing text. Each
 * constant maps a PostAbilityGroup to a dialog. Guest gets a registration prompt, Default gets the
 * forum error dialog with the bind-cellphone title and message built from "回覆", and every other
 * group gets nothing. Callers choose the constant for the control that was touched, then pass a
 * Context and the user's group.
 */
package com.privovio.superdaytraderk.view.forum.article

import android.content.Context
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.repositoryusecase.forum.postability.PostAbilityGroup
import com.privovio.superdaytraderk.variable.trial.getForumGuestRegistrationDialog
import com.privovio.superdaytraderk.view.forum.showLuxuriousForumErrorDialog
import com.privovio.superdaytraderk.view.forum.getBindCellphoneDialogTitle
import com.privovio.superdaytraderk.view.forum.getBindCellphoneDialogMessage

enum class PostAction {

    PickImage {
        override fun redirectCannotPostDialog(
            context: Context,
            postAbilityGroup: PostAbilityGroup
        ) {
            // Only Guest and Default show anything. Any other group falls to the empty else, so
            // calling this for such a group does nothing.
            when (postAbilityGroup) {
                PostAbilityGroup.Guest -> {
                    // The helper only builds the dialog, so show() must be called here to display
                    // it.
                    getForumGuestRegistrationDialog(
                        context = context,
                        icon = R.drawable.visitors_alert_chat,
                        title = "立即註冊，即可參與討論",
                        message = "您目前為訪客身份，還無法參與討論唷，立即註冊會員吧！"
                    ).show()
                }

                PostAbilityGroup.Default -> {
                    // This Context extension displays the dialog itself, so no show() call
                    // follows.
                    context.showLuxuriousForumErrorDialog(
                        title = "回覆".getBindCellphoneDialogTitle(),
                        message = "回覆".getBindCellphoneDialogMessage()
                    )
                }

                else -> {
                    // 其他身份可發文
                }
            }
        }
    },
    /**
     * Its mapping is identical to PickImage, so a change to one group's dialog must be made in
     * both constants to keep them consistent.
     */
    InputText {
        override fun redirectCannotPostDialog(
            context: Context,
            postAbilityGroup: PostAbilityGroup
        ) {
            when (postAbilityGroup) {
                PostAbilityGroup.Guest -> {
                    getForumGuestRegistrationDialog(
                        context = context,
                        icon = R.drawable.visitors_alert_chat,
                        title = "立即註冊，即可參與討論",
                        message = "您目前為訪客身份，還無法參與討論唷，立即註冊會員吧！"
                    ).show()
                }

                PostAbilityGroup.Default -> {
                    context.showLuxuriousForumErrorDialog(
                        title = "回覆".getBindCellphoneDialogTitle(),
                        message = "回覆".getBindCellphoneDialogMessage()
                    )
                }

                else -> {
                    // 其他身份可發文
                }
            }
        }
    }
    /**
     * The semicolon ends the constant list so the class can declare members after it.
     */
    ;

    /**
     * Abstract, so every constant must supply its own body.
     */
    abstract fun redirectCannotPostDialog(context: Context, postAbilityGroup: PostAbilityGroup)
}
