package com.privovio.superdaytraderk.view.forum.article.viewitem

/**
 * Item of the article list
 */
interface ArticleListItem {
    val id: Long
    val viewType: ArticleViewType

    /**
     * Redeclared so every list item must supply its own equality and hash.
     */
    override fun equals(other: Any?): Boolean

    override fun hashCode(): Int
}
