/*
 * Adapts the use-case layer to ReplyArticleRepository. It copies the reply fields into a
 * RepoReplyArticleParam, delegates the call, and rewraps the new article id in a
 * UseCaseReplyArticleResult.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.replyarticle

import io.reactivex.Single

class ReplyArticleUseCaseImpl(
        private val replyArticleRepository: ReplyArticleRepository
) : ReplyArticleUseCase {
    override fun replyArticle(useCaseReplyArticleParam: UseCaseReplyArticleParam): Single<UseCaseReplyArticleResult> {
        val repoReplyArticleParam = RepoReplyArticleParam(
                stockId = useCaseReplyArticleParam.stockId,
                articleId = useCaseReplyArticleParam.articleId,
                content = useCaseReplyArticleParam.content,
                images = useCaseReplyArticleParam.images,
                isUseClubToReply = useCaseReplyArticleParam.isUseClubToReply
        )

        // No scheduler is set here; the repository's subscribeOn decides the thread, and
        // repository errors pass through map untouched.
        return replyArticleRepository
                .replyArticle(repoReplyArticleParam = repoReplyArticleParam)
                .map { result ->
                    UseCaseReplyArticleResult(
                            newArticleId = result.newArticleId
                    )
                }
    }
}
