package com.privovio.superdaytraderk.view.forum.article.viewitem

/**
 * 回覆數標題列
 */
data class ReplyHeader(val replyCount: Int) : ArticleListItem {

    override val viewType: ArticleViewType
        get() = ArticleViewType.ReplyHeader

    /**
     * Fixed id: the list has one header.
     */
    override val id: Long
        get() = REPLY_HEADER_ID

    private companion object {
        const val REPLY_HEADER_ID = -2L
    }
}
