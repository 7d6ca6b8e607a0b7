/*
 * Defines the one-shot events the article view can emit: reply progress, success and failure, a
 * missing article, a redirect, follow and unfollow failures, toasts and post-attempt results. Most
 * events are plain markers. ReplyArticleFailed and Toast each carry a show(Context) method, so a
 * receiver only needs a Context to display them. TryPostArticleResult carries data and has no
 * display logic.
 */
package com.privovio.superdaytraderk.view.forum.article.viewstate

import android.content.Context
import com.privovio.superdaytraderk.repositoryusecase.forum.postability.PostAbility
import com.privovio.superdaytraderk.view.forum.getForumErrorDialogMessage
import com.privovio.superdaytraderk.view.forum.getForumErrorDialogTitle
import com.privovio.superdaytraderk.view.forum.showBaseForumErrorDialog
import com.privovio.superdaytraderk.view.forum.showLuxuriousForumErrorDialog
import com.privovio.superdaytraderk.view.forum.article.PostAction

sealed class ArticleViewEvent {
    object ArticleNotFound : ArticleViewEvent()

    object ReplyingArticle : ArticleViewEvent()

    object ReplyArticleSuccess : ArticleViewEvent()

    /**
     * Title and message both come from the shared forum helpers, keyed only by errorCode.
     */
    data class ReplyArticleFailed(val errorCode: Int) : ArticleViewEvent() {

        fun show(context: Context) {
            // This error code gets the luxurious dialog with a reply-specific title
            if (errorCode == 267992) {
                context.showLuxuriousForumErrorDialog(
                    title = getForumErrorDialogTitle(errorCode, action = "回覆"),
                    message = getForumErrorDialogMessage(errorCode)
                )
            } else {
                // Every other code gets the base dialog, and its title is built without an action.
                context.showBaseForumErrorDialog(
                    title = getForumErrorDialogTitle(errorCode),
                    message = getForumErrorDialogMessage(errorCode)
                )
            }
        }
    }

    data class Toast(val message: String) : ArticleViewEvent() {

        /**
         * Shown with LENGTH_SHORT, so longer messages may be cut off on screen quickly.
         */
        fun show(context: Context) {
            android.widget.Toast.makeText(
                /* context = */ context,
                /* text = */ message,
                /* duration = */ android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }

    object RedirectQuestion : ArticleViewEvent()

    object FollowFailed : ArticleViewEvent()

    object UnfollowFailed : ArticleViewEvent()

    /**
     * Pairs the requested PostAction with its PostAbility, so both reach the receiver in one
     * event.
     */
    data class TryPostArticleResult(
        val postAction: PostAction,
        val postAbility: PostAbility,
    ) : ArticleViewEvent()
}
