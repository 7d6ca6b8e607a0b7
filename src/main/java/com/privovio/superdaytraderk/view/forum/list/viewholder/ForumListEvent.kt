package com.privovio.superdaytraderk.view.forum.list.viewholder

import android.view.View
import android.widget.ImageView

/**
 * An event that can be sent from a view holder.
 */
sealed class ForumListEvent {

    /**
     * We want to navigate to the target stock screen.
     */
    data class ViewStock(val commKey: String, val commName: String) : ForumListEvent()

    /**
     * A user wants to view the related stock at [index].
     */
    data class ViewRelatedStock(val index: Int) : ForumListEvent()

    /**
     * A user wants to follow or unfollow the author.
     */
    object ToggleFollowing : ForumListEvent()

    /**
     * Clicked the view to play the YouTube video.
     */
    object PlayYoutubeVideo : ForumListEvent()

    /**
     * Bookmark the article.
     */
    object BookmarkArticle : ForumListEvent()

    /**
     * A user wants to like the article.
     */
    data class LikeArticle(
        val likeImageView: ImageView
    ) : ForumListEvent()

    /**
     * A user wants to share the article.
     */
    object ShareArticle : ForumListEvent()

    /**
     * A user wants to see the full content
     */
    abstract class ViewFullContent private constructor(
        val from: From
    ) : ForumListEvent() {

        /**
         * The private constructor means only classes nested here can extend ViewFullContent. Any
         * new full-content source must be added inside this class.
         */
        class Article(from: From) : ViewFullContent(from)

        /**
         * logText is the text recorded for where the request came from. From.Article is separate
         * from the ViewFullContent.Article class.
         */
        enum class From(val logText: String) {
            Article("article"),
            Comment("comment"),
            Background("background")
        }
    }

    /**
     * We want to navigate to the personal channel screen.
     */
    object ViewPersonalChannel : ForumListEvent()

    /**
     * Show menu for more actions
     */
    data class ShowActionMenu(
        val anchor: View
    ) : ForumListEvent()

    /**
     * Show the image content detail.
     */
    data class ViewContentImage(
        val imageView: View,
        val imageIndex: Int
    ) : ForumListEvent()

    /**
     * We want to view the original post referenced by the retweet article.
     */
    object ViewRetweetSource : ForumListEvent()
}
