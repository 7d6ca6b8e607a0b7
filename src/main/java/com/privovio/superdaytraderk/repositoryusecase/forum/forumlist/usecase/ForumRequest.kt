package com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.usecase

import com.privovio.superdaytraderk.repositoryusecase.forum.forumlist.repository.ForumRequest as RepositoryForumRequest

/**
 * 將 UseCase 的 ForumRequest 轉換 Repository 的 ForumRequest
 *
 * @return Repository Request
 */
fun ForumRequest.toRepositoryRequest(): RepositoryForumRequest {
    // This when has no else branch, so a new ForumRequest subtype will not compile until it is
    // mapped here.
    return when (this) {
        is ForumRequest.Stock.LatestArticle -> {
            // Arguments are positional, so their order must match the repository constructor.
            // Latest variants page from baseArticleId; popular and bookmark variants use
            // skipCount.
            RepositoryForumRequest.Stock.LatestArticle(
                stockIds,
                baseArticleId,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }

        is ForumRequest.Stock.PopularArticle -> {
            RepositoryForumRequest.Stock.PopularArticle(
                stockIds,
                skipCount,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }

        is ForumRequest.Channel.PopularArticle -> {
            RepositoryForumRequest.Channel.PopularArticle(
                channelIds,
                skipCount,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }

        is ForumRequest.Channel.LatestArticle -> {
            RepositoryForumRequest.Channel.LatestArticle(
                channelIds,
                baseArticleId,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }

        is ForumRequest.Bookmark -> {
            RepositoryForumRequest.Bookmark(
                skipCount,
                fetchCount,
                articleNeedInfo,
                skipCache
            )
        }

        is ForumRequest.FollowedChannel.LatestArticle -> {
            // This variant passes categories and has no articleNeedInfo.
            RepositoryForumRequest.FollowedChannel.LatestArticle(
                baseArticleId,
                fetchCount,
                categories,
                skipCache
            )
        }
    }
}
