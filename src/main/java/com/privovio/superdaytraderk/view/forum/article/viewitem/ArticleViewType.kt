/*
 * Maps each kind of article-list row to a fixed integer and to the view holder that draws it. The
 * integer in value can be turned back into a constant with fromInt, and that constant's
 * createViewHolder then builds the matching holder for a parent ViewGroup. Each constant overrides
 * the abstract factory with its own holder class.
 */
package com.privovio.superdaytraderk.view.forum.article.viewitem

import android.view.ViewGroup
import com.privovio.superdaytraderk.view.forum.article.viewholder.ArticleViewHolder
import com.privovio.superdaytraderk.view.forum.article.viewholder.DayTradeKMainArticleViewHolder
import com.privovio.superdaytraderk.view.forum.article.viewholder.EmptyReplyViewHolder
import com.privovio.superdaytraderk.view.forum.article.viewholder.MainArticleViewHolder
import com.privovio.superdaytraderk.view.forum.article.viewholder.ReplyArticleViewHolder
import com.privovio.superdaytraderk.view.forum.article.viewholder.ReplyHeaderViewHolder

/**
 * Article View Type
 *
 * @property value Int
 */
enum class ArticleViewType(val value: Int) {
    /**
     * Main article
     */
    MainArticle(1) {
        // Returns a new holder on each call; nothing is cached or reused here.
        override fun createViewHolder(viewGroup: ViewGroup): ArticleViewHolder {
            return MainArticleViewHolder(viewGroup)
        }
    },

    /**
     * Reply header
     */
    ReplyHeader(2) {
        override fun createViewHolder(viewGroup: ViewGroup): ArticleViewHolder {
            return ReplyHeaderViewHolder(viewGroup)
        }
    },

    /**
     * Reply item
     */
    Reply(3) {
        override fun createViewHolder(viewGroup: ViewGroup): ArticleViewHolder {
            return ReplyArticleViewHolder(viewGroup)
        }
    },

    /**
     * Empty reply header
     */
    EmptyReply(4) {
        override fun createViewHolder(viewGroup: ViewGroup): ArticleViewHolder {
            return EmptyReplyViewHolder(viewGroup)
        }
    },

    /**
     * DayTradeK main article
     */
    DayTradeKMainArticle(5) {
        // Rows typed DayTradeKMainArticle are drawn by this holder rather than by
        // MainArticleViewHolder.
        override fun createViewHolder(viewGroup: ViewGroup): ArticleViewHolder {
            return DayTradeKMainArticleViewHolder(viewGroup)
        }
    };

    /**
     * Create view holder
     *
     * @param viewGroup ViewGroup
     * @return ArticleViewHolder
     */
    abstract fun createViewHolder(viewGroup: ViewGroup): ArticleViewHolder

    companion object {
        /**
         * From int
         *
         * @param value Int
         * @return ArticleViewType
         */
        fun fromInt(value: Int): ArticleViewType {
            // Scans the five constants in order. An unknown value such as 0 or 9 falls back to
            // MainArticle instead of throwing, so a bad code is drawn as a main article.
            return values().firstOrNull { it.value == value } ?: MainArticle
        }
    }
}
