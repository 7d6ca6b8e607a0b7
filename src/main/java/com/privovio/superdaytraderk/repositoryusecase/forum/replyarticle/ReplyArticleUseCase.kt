/*
 * Use-case contract for replying to an article, emitting the result as a Single.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle

import io.reactivex.Single

interface ReplyArticleUseCase {
    fun replyArticle(useCaseReplyArticleParam: UseCaseReplyArticleParam): Single<UseCaseReplyArticleResult>
}
