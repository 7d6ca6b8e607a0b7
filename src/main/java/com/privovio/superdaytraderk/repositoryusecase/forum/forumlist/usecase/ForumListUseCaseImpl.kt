/*
 * Builds a forum article list by zipping five sources into one Single: repository articles, two
 * channel-block lists, the first emitted user profile and the stored modification data. Articles
 * whose author channel is in either block list are dropped. The rest are converted with the
 * profile and merged with the modification data. Any article marked as deleted is then removed.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase

import com.privovio.superdaytraderk.repositoryusecase.blocklist.BlocklistUseCase
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.combinedWithModifiedData
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.toUseCaseArticle
import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumListRepository
import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileUseCase
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ForumListUseCaseImpl(
    private val forumListRepository: ForumListRepository,
    private val blocklistUseCase: BlocklistUseCase,
    private val userProfileUseCase: UserProfileUseCase,
    private val userModifyRepository: UserModifyRepository,
) : ForumListUseCase {

    override fun invoke(forumRequest: ForumRequest): Single<List<Article>> {

        // Only the first profile emission is used; if the stream completes without one,
        // firstOrError fails and so does the whole zip.
        val userProfileSingle = userProfileUseCase
            .getProfile()
            .firstOrError()
            .subscribeOn(Schedulers.io())

        // fromCallable defers reading the modification data until the zip is subscribed, so each
        // subscription reads it anew.
        val userModifySingle = Single.fromCallable(userModifyRepository::getModifyData)

        // zip waits for all five sources and fails as soon as any one fails, so a single failed
        // source yields no list at all.
        return Single.zip(
            forumListRepository.getArticles(forumRequest.toRepositoryRequest()),
            blocklistUseCase.getChannelBlockByUser(),
            blocklistUseCase.getChannelBlockUser(),
            userProfileSingle,
            userModifySingle,
        ) { articles, blockByMeChannelIds, meBlockChannelIds, userProfile, userModifyData ->
            val allBlockChannelIds = blockByMeChannelIds + meBlockChannelIds
            // The two block lists are concatenated, so an author blocked in either direction is
            // excluded.
            val filteredBlockedUserArticles = articles.filterNot {
                allBlockChannelIds.contains(it.author.channelId)
            }
            val convertToUseCaseArticles = filteredBlockedUserArticles.map { article ->
                article.toUseCaseArticle(userProfile = userProfile)
            }

            // An article is removed whenever its id is a key in articleDeleteState, whatever value
            // that key holds.
            val filterRemoteDeleteArticles = convertToUseCaseArticles.map { article ->
                article.combinedWithModifiedData(modifyData = userModifyData)
            }.filterNot { article ->
                //移除這個 articleId 在刪除狀態的文章
                userModifyData.articleDeleteState.containsKey(article.articleId)
            }
            filterRemoteDeleteArticles
        }
    }
}
