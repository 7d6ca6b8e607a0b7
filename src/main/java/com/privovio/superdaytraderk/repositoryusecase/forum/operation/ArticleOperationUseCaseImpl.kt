/*
 * Runs each article action through ArticleOperationRepository and then mirrors its effect into
 * UserModifyRepository, so the user's bookmark, like and delete state follows each successful
 * operation. The state update sits in doOnComplete, so it runs only after the repository call
 * succeeds and never on error.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.operation

import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import io.reactivex.Completable

class ArticleOperationUseCaseImpl(
    private val articleOperationRepository: ArticleOperationRepository,
    private val userModifyRepository: UserModifyRepository
) : ArticleOperationUseCase {

    /**
     * Nothing happens until the returned Completable is subscribed; an error skips the state
     * update and leaves the stored bookmark flag as it was.
     */
    override fun bookmarkArticle(articleId: Long): Completable {
        return articleOperationRepository.bookmarkArticle(articleId)
            .doOnComplete {
                userModifyRepository.setArticleBookmarkState(articleId, true)
            }
    }

    override fun cancelBookmarkArticle(articleId: Long): Completable {
        return articleOperationRepository.cancelBookmarkArticle(articleId)
            .doOnComplete {
                userModifyRepository.setArticleBookmarkState(articleId, false)
            }
    }

    override fun likeArticle(articleId: Long): Completable {
        return articleOperationRepository.likeArticle(articleId)
            .doOnComplete {
                userModifyRepository.setArticleLikeState(articleId, true)
            }
    }

    override fun deleteArticle(articleId: Long): Completable {
        return articleOperationRepository.deleteArticle(articleId)
            .doOnComplete {
                userModifyRepository.setArticleDelete(articleId)
            }
    }

    /**
     * Reporting changes no stored user state, so the repository Completable is returned as it is.
     */
    override fun reportArticle(articleId: Long, reason: String): Completable {
        return articleOperationRepository.reportArticle(articleId, reason)
    }
}
