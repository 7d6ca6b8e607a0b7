/*
 * A single placeholder row that stands for an empty reply list and has a fixed negative id.
 */
package com.privovio.superdaytraderk.view.forum.article.viewitem

object EmptyReply : ArticleListItem {
    private const val EMPTY_REPLY_ID = -4L

    override val viewType: ArticleViewType
        get() = ArticleViewType.EmptyReply

    override val id: Long
        get() = EMPTY_REPLY_ID

    override fun hashCode(): Int {
        TODO("Not yet implemented")
    }

    /**
     * Identity comparison is enough because only one instance exists.
     */
    override fun equals(other: Any?): Boolean {
        return this === other
    }
}
