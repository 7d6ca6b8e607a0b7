/*
 * Use-case result carrying the repository's newArticleId unchanged, possibly null.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle

data class UseCaseReplyArticleResult(
        val newArticleId: Long? = null
)
