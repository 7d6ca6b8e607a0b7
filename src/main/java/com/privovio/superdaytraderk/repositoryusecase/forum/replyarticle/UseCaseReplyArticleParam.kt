/*
 * Reply input for the use case, copied field by field into RepoReplyArticleParam.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle

import java.io.File

data class UseCaseReplyArticleParam(
        val stockId: String?,
        val articleId: Long,
        val content: String,
        val images: List<File>,
        val isUseClubToReply: Boolean?
)
