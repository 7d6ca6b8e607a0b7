/*
 * The outcome of sending a post: the created post on success, or a Failure with no data.
 */
package com.privovio.community.page.newpost

import com.privovio.community.variable.forum.post.ForumPost

/**
 * 發文的結果
 */
sealed class NewPostSendResult {
    class Success(val data: ForumPost) : NewPostSendResult()

    object Failure : NewPostSendResult()
}
