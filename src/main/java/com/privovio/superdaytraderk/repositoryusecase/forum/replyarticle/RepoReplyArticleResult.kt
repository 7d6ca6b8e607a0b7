/*
 * Repository result; newArticleId may be null even after a successful reply.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle

data class RepoReplyArticleResult(
        val newArticleId: Long? = null
)
