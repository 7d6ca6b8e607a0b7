/*
 * Result types for the comment screens: create and delete each carry either their success data or
 * the throwable, and the list event pairs the comments with a scroll flag.
 */
package com.privovio.community.page.writingdetail.comment.data

import com.privovio.community.model.usecase.getcomment.Comment

/**
 * 新增留言的結果
 */
sealed class CreateCommentEvent {
    class Success(val comment: Comment) : CreateCommentEvent()
    class Failure(val throwable: Throwable) : CreateCommentEvent()
}

/**
 * 刪除留言的結果
 */
sealed class DeleteCommentEvent {
    class Success(val commentId: Long) : DeleteCommentEvent()
    class Failure(val throwable: Throwable) : DeleteCommentEvent()
}

/**
 * 目前的留言；[isNeedScrollToTop] 時捲回最新的一則
 */
data class CommentListEvent(val commentList: List<Comment>, val isNeedScrollToTop: Boolean)
