/*
 * Models each kind of push notification the app shows, pairing a notification channel id and name
 * with the in-app page to open when the notification is tapped. Subtypes are Parcelable so they
 * can be carried as intent extras; RedirectActivity reads one back and falls back to General when
 * none is present. getTargetIntent delegates to RedirectPage or DeepLinkPage to build the intent.
 */
package com.privovio.superdaytraderk.firebase.cloudmessaging

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Parcelable

import com.privovio.superdaytraderk.firebase.cloudmessaging.parameter.ForumNotificationParameter

import kotlinx.parcelize.Parcelize

sealed class NotificationType(
    val channelId: String,
    val channelName: String,
) : Parcelable {

    /**
     * A null result means the tap has no specific target page; General always returns null.
     */
    abstract fun getTargetIntent(context: Context): Intent?

    abstract fun logClickEvent()

    @Parcelize
    class General : NotificationType(
        "daytradek_channel_id",
        "當沖K線",
    ) {
        override fun getTargetIntent(context: Context): Intent? = null
        override fun logClickEvent() {
            // do nothing
        }
    }

    @Parcelize
    class Web(val url: String) : NotificationType(
        "web_channel_id",
        "投資網誌",
    ) {
        override fun getTargetIntent(context: Context): Intent? =
            RedirectPage.Web(url, false).getIntent(context)

        override fun logClickEvent() {
            // do nothing
        }
    }

    @Parcelize
    class ForumNotification(val parameter: ForumNotificationParameter) : NotificationType(
        "forum_notification_channel_id",
        "討論區",
    ) {
        /**
         * A null articleId gives a null intent instead of opening an article.
         */
        override fun getTargetIntent(context: Context): Intent? =
            parameter.articleId?.toLong()?.let {
                RedirectPage.Article(it).getIntent(context)
            }

        override fun logClickEvent() {
            // do nothing
        }
    }

    @Parcelize
    class DeepLink(val page: DeepLinkPage, val deepLink: String) : NotificationType(
        "deep_link_channel_id",
        "深度連結",
    ) {
        /**
         * The stored link string is parsed into a Uri, and the page decides which intent, if any,
         * to build from it.
         */
        override fun getTargetIntent(context: Context): Intent? =
            page.getTargetIntent(context, Uri.parse(deepLink))

        override fun logClickEvent() {
            // do nothing
        }
    }
}
