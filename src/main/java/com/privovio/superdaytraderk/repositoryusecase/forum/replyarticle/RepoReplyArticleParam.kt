/*
 * Reply fields handed to the repository; only stockId and isUseClubToReply may be null.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle

import java.io.File

data class RepoReplyArticleParam(
        val stockId: String?,
        val articleId: Long,
        val content: String,
        val images: List<File>,
        val isUseClubToReply: Boolean?

)
