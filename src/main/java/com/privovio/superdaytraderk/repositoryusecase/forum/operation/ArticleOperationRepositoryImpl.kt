/*
 * Performs article actions against two web services and turns each reply into a Completable. Every
 * action runs its request inside rxSingle, so any exception thrown there, including from
 * getOrThrow, becomes the Completable's error. The Completable finishes only when the response's
 * isSuccess equals true; false or null yields RequestFailedException. Bookmarking and
 * un-bookmarking share one private helper.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.operation

import com.privovio.backend2.mobileocean.service.MobileOceanWeb
import com.privovio.backend2.ocean.service.OceanWeb
import com.privovio.superdaytraderk.internal.RequestFailedException
import io.reactivex.Completable
import kotlinx.coroutines.rx2.rxSingle

class ArticleOperationRepositoryImpl(
    private val mobileOceanWeb: MobileOceanWeb,
    private val oceanWeb: OceanWeb
) : ArticleOperationRepository {

    /**
     * The two bookmark actions differ only in the flag passed to the shared helper.
     */
    override fun bookmarkArticle(articleId: Long): Completable {
        return changeArticleBookmarkState(
            articleId = articleId,
            isBookmark = true
        )
    }

    override fun cancelBookmarkArticle(articleId: Long): Completable {
        return changeArticleBookmarkState(
            articleId = articleId,
            isBookmark = false
        )
    }

    /**
     * Likes go through mobileOceanWeb, while delete, report and bookmark changes use oceanWeb.
     */
    override fun likeArticle(articleId: Long): Completable {
        return rxSingle { mobileOceanWeb.likeArticle(articleId).getOrThrow() }
            .flatMapCompletable { response ->
                if (response.isSuccess == true) Completable.complete()
                else Completable.error(RequestFailedException())
            }
    }

    override fun deleteArticle(articleId: Long): Completable {
        return rxSingle { oceanWeb.deleteArticle(articleId).getOrThrow() }
            .flatMapCompletable { response ->
                if (response.isSuccess == true) Completable.complete()
                else Completable.error(RequestFailedException())
            }
    }

    override fun reportArticle(articleId: Long, reason: String): Completable {
        return rxSingle { oceanWeb.impeachArticle(articleId, reason).getOrThrow() }
            .flatMapCompletable { response ->
                if (response.isSuccess == true) Completable.complete()
                else Completable.error(RequestFailedException())
            }
    }

    /**
     * 改變文章追蹤狀態
     *
     * @param articleId 文章編號
     * @param isBookmark 是否追蹤
     */
    private fun changeArticleBookmarkState(
        articleId: Long,
        isBookmark: Boolean
    ): Completable {
        // rxSingle is cold, so the request runs again on every subscription, and a resubscribing
        // retry sends it again.
        return rxSingle { oceanWeb.changeCollectArticleState(articleId, isBookmark).getOrThrow() }
            .flatMapCompletable { response ->
                if (response.isSuccess == true) Completable.complete()
                else Completable.error(RequestFailedException())
            }
    }
}
