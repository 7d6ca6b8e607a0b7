package com.privovio.community.model.usecase.getcomment

/**
 * 文章的一則留言
 *
 * @property createTime 毫秒
 * @property isUser 是會員自己的留言（可以刪除）
 */
data class Comment(
    val commentId: Long,
    val authorName: String,
    val authorImage: String,
    val createTime: Long,
    val contentText: String,
    val isUser: Boolean
)
