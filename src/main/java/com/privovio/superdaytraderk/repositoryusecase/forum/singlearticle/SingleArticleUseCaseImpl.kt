/*
 * Builds the article list for one article id, adapting each article to the current user's profile
 * and local edits, then removing blocked and locally deleted entries. One zip joins five sources:
 * the repository articles, both block lists, the first emitted profile and the modify data. The
 * result appears only after all five succeed, and it fails if any one of them fails.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle

import com.privovio.superdaytraderk.repositoryusecase.blocklist.BlocklistUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.combinedWithModifiedData
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.toUseCaseArticle
import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileUseCase

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

internal class SingleArticleUseCaseImpl(
    private val singleArticleRepository: SingleArticleRepository,
    private val blocklistUseCase: BlocklistUseCase,
    private val userProfileUseCase: UserProfileUseCase,
    private val userModifyRepository: UserModifyRepository
) : SingleArticleUseCase {

    override fun invoke(articleId: Long, forceFromNetwork: Boolean): Single<List<Article>> {
        // Only the first profile emission is used, and firstOrError fails the whole zip if the
        // profile stream completes empty.
        val userProfileSingle = userProfileUseCase
            .getProfile()
            .firstOrError()
            .subscribeOn(Schedulers.io())

        // fromCallable defers reading the modify data until subscription, so each subscription
        // reads it fresh.
        val userModifySingle = Single.fromCallable { userModifyRepository.getModifyData() }

        return Single.zip(
            singleArticleRepository.getArticle(articleId, forceFromNetwork),
            blocklistUseCase.getChannelBlockByUser(),
            blocklistUseCase.getChannelBlockUser(),
            userProfileSingle,
            userModifySingle
        ) { repositoryArticles, blockListByUser, blockListUser, userProfile, userModifyData ->
            val useCaseArticles = repositoryArticles.map {
                // Each article is first adapted with the profile and then overlaid with the
                // locally modified data.
                val originArticle = it.toUseCaseArticle(userProfile)
                originArticle.combinedWithModifiedData(userModifyData)
            }
            // The first article (index 0) is always kept, even if its author's channel is blocked.
            // Any later article is dropped when its author's channelId equals an entry in either
            // list. After that, any article whose id is a key of articleDeleteState is removed,
            // the first one included. Example: for [A, B, C] where B's channel is blocked and C is
            // marked deleted, the result is [A].
            val allBlockList = blockListByUser + blockListUser
            // Filter "User blocked channel" or "Channel blocked User"
            useCaseArticles.filterIndexed { index, element ->
                index == 0 || !allBlockList.any { blockedStringId -> blockedStringId == element.author.channelId }
            }
                .filter { !userModifyData.articleDeleteState.containsKey(key = it.articleId) } // Filter "Article modified deleted"
        }
    }
}
