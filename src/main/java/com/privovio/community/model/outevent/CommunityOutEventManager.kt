/*
 * Tells the host app about community actions it must handle, by broadcasting intents limited to
 * the app's own package. Author and stock-tag clicks attach the tapped object as an extra, which a
 * receiver reads with the matching EXTRA_ key. The three no-auth events carry no data. Every send
 * goes through the private send helper.
 */
package com.privovio.community.model.outevent

import android.content.Context
import android.content.Intent
import com.privovio.community.variable.forum.post.head.Author
import com.privovio.community.variable.forum.post.head.StockTag

/**
 * 交給主程式處理的事件：以 App 內的廣播送出（動作見 [ACTION_AUTHOR_AVATAR_CLICK] 等），主程式自行接收
 */
object CommunityOutEventManager {
    /**
     * A receiver must register for these exact action strings to get the events.
     */
    const val ACTION_AUTHOR_AVATAR_CLICK = "com.privovio.community.AUTHOR_AVATAR_CLICK"
    const val ACTION_STOCK_TAG_CLICK = "com.privovio.community.STOCK_TAG_CLICK"
    const val ACTION_FORUM_NO_AUTH = "com.privovio.community.FORUM_NO_AUTH"
    const val ACTION_WRITING_NO_AUTH = "com.privovio.community.WRITING_NO_AUTH"
    const val ACTION_VIDEO_NO_AUTH = "com.privovio.community.VIDEO_NO_AUTH"

    /**
     * Extra keys that a receiver uses to read back the Author or StockTag.
     */
    const val EXTRA_AUTHOR = "community_author"
    const val EXTRA_STOCK_TAG = "community_stock_tag"

    fun sendAuthorAvatarClickEvent(context: Context, author: Author) =
        send(context, Intent(ACTION_AUTHOR_AVATAR_CLICK).putExtra(EXTRA_AUTHOR, author))

    fun sendStockTagClickEvent(context: Context, stockTag: StockTag) =
        send(context, Intent(ACTION_STOCK_TAG_CLICK).putExtra(EXTRA_STOCK_TAG, stockTag))

    /**
     * 會員沒有加入社團（或不能發文）
     */
    fun sendForumNoAuthEvent(context: Context) = send(context, Intent(ACTION_FORUM_NO_AUTH))

    /**
     * 會員沒有權限看付費文章
     */
    fun sendWritingNoAuthEvent(context: Context) = send(context, Intent(ACTION_WRITING_NO_AUTH))

    /**
     * 會員沒有權限看付費影片
     */
    fun sendVideoNoAuthEvent(context: Context) = send(context, Intent(ACTION_VIDEO_NO_AUTH))

    private fun send(context: Context, intent: Intent) {
        // setPackage limits delivery to receivers in this same app, so other installed apps do not
        // get these broadcasts.
        context.sendBroadcast(intent.setPackage(context.packageName))
    }
}
