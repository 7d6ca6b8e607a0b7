/*
 * Contract for posting a reply to a forum article, returned as an RxJava Single.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle

import io.reactivex.Single

interface ReplyArticleRepository {
    fun replyArticle(repoReplyArticleParam: RepoReplyArticleParam): Single<RepoReplyArticleResult>
}
