/*
 * Posts a forum reply through MobileService, adding the current user's app id, guid and auth token
 * to the caller's reply fields. The call is subscribed on the IO scheduler. The response becomes a
 * RepoReplyArticleResult only when its success flag is true; otherwise the Single fails with
 * RequestFailedException.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle

import com.privovio.superdaytraderk.backendlib.mobileservice.MobileService
import com.privovio.superdaytraderk.backendlib.mobileservice.replyArticle
import com.privovio.superdaytraderk.internal.RequestFailedException
import com.privovio.superdaytraderk.internal.User
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ReplyArticleRepositoryImpl(
        private val mobileService: MobileService,
        private val user: User
) : ReplyArticleRepository {
    override fun replyArticle(repoReplyArticleParam: RepoReplyArticleParam): Single<RepoReplyArticleResult> {
        return mobileService.replyArticle(
                user.appId,
                user.guid,
                user.authToken,
                repoReplyArticleParam.stockId,
                repoReplyArticleParam.articleId,
                repoReplyArticleParam.content,
                repoReplyArticleParam.images,
                repoReplyArticleParam.isUseClubToReply
        )
                .subscribeOn(Schedulers.io())
                .map { createArticleResponse ->
                    if (createArticleResponse.isSuccess == true) {
                        RepoReplyArticleResult(newArticleId = createArticleResponse.newArticleId)
                    } else {
                        // Any flag other than true, including null, ends here; RxJava delivers the
                        // thrown exception to subscribers as an error instead of a value.
                        throw RequestFailedException()
                    }
                }
    }
}
