// Part of the forum SDK (com.privovio.forum.core): the repository that the SDK implements and
// WrappedArticleRepository decorates; only the calls the wrappers name are declared.
package com.privovio.forum.core.repositories.articles

import com.privovio.forum.core.articles.entities.EditArticleInfo
import com.privovio.forum.core.articles.entities.Media
import com.privovio.forum.core.articles.entities.OpenGraph
import com.privovio.forum.core.articles.entities.StockTag
import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.articles.dto.ArticleDTO
import com.privovio.forum.core.repositories.articles.dto.ChatArticleDTO
import com.privovio.forum.core.repositories.articles.dto.ExchangeCounterDTO
import com.privovio.forum.core.repositories.articles.dto.promoted.PromotedArticleDTO

/**
 * Every call suspends, so callers need a coroutine. One-shot operations return a Kotlin Result
 * that holds either the value or the failure. List reads return a Pagination instead, which the
 * caller loads page by page rather than as one list.
 */
interface ArticleRepository {
    suspend fun collectArticle(id: Long): Result<Unit>

    /**
     * The five create variants all take tags, media and openGraph, and each yields a Long inside
     * its Result. They differ only in their leading fields: create and createColumnArticle take a
     * title, createGroupArticle takes a groupId and an asPosition flag, createQuestion takes an
     * isAnonymous flag, and createSpaceArticle takes a boardId and a title.
     */
    suspend fun create(title: String, content: String, tags: List<StockTag>, media: List<Media>, openGraph: OpenGraph): Result<Long>

    suspend fun createColumnArticle(title: String, content: String, tags: List<StockTag>, media: List<Media>, openGraph: OpenGraph): Result<Long>

    suspend fun createGroupArticle(groupId: Long, content: String, asPosition: Boolean, tags: List<StockTag>, media: List<Media>, openGraph: OpenGraph): Result<Long>

    suspend fun createQuestion(content: String, isAnonymous: Boolean, tags: List<StockTag>, media: List<Media>, openGraph: OpenGraph): Result<Long>

    suspend fun createSpaceArticle(boardId: Long, title: String, content: String, tags: List<StockTag>, media: List<Media>, openGraph: OpenGraph): Result<Long>

    suspend fun delete(id: Long): Result<Unit>

    suspend fun deleteSpaceArticle(articleId: Long): Result<Unit>

    suspend fun exchangeForColumnArticle(articleId: Long): Result<Unit>

    /**
     * startWeight is nullable, so a caller can leave it out. oldToNew is passed alongside it to
     * pick the paging direction.
     */
    suspend fun getBoardArticles(boardId: Long, oldToNew: Boolean, startWeight: Long?): Pagination<ArticleDTO>

    suspend fun getByChannels(channelName: List<String>): Pagination<ArticleDTO>

    suspend fun getExchangeCounter(memberId: Long): Result<ExchangeCounterDTO>

    /**
     * getMessages takes the same three parameters as getBoardArticles but pages ChatArticleDTO
     * items instead of ArticleDTO.
     */
    suspend fun getMessages(boardId: Long, oldToNew: Boolean, startWeight: Long?): Pagination<ChatArticleDTO>

    /**
     * Pinned promoted articles come back as a single Result list, while getPromotedArticles
     * returns the same item type as a Pagination.
     */
    suspend fun getPinPromotedArticles(): Result<List<PromotedArticleDTO>>

    suspend fun getPromotedArticles(): Pagination<PromotedArticleDTO>

    suspend fun getRecommendation(): Pagination<ArticleDTO>

    suspend fun getSingleArticle(id: Long): Result<ArticleDTO>

    suspend fun interest(id: Long): Result<Unit>

    suspend fun isMemberSubscribe(memberId: Long): Result<Boolean>

    suspend fun removeCollectedArticle(id: Long): Result<Unit>

    /**
     * unsend and deleteSpaceArticle name their argument articleId where delete names it id. All
     * three take a Long and return Result<Unit>.
     */
    suspend fun unsend(articleId: Long): Result<Unit>

    suspend fun update(id: Long, editInfo: EditArticleInfo): Result<Unit>
}
