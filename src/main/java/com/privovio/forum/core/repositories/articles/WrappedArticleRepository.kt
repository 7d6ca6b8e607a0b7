/*
 * Each method here forwards its call to the repository given at construction, passing every
 * argument unchanged and returning that repository's Result or Pagination as is. The only state is
 * that single reference, so there is no caching, retrying or error mapping, and calls may come in
 * any order. Behaviour, failures and suspension all come from the wrapped instance. To change one
 * operation, edit its method; the rest keep delegating.
 */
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
 * A decorator for [ArticleRepository].
 */
class WrappedArticleRepository(
    private val repo: ArticleRepository
) : ArticleRepository {

    override suspend fun collectArticle(
        id: Long
    ): Result<Unit> {
        // Whatever the wrapped call returns or throws reaches the caller unchanged, because
        // nothing here catches or maps errors.
        return repo.collectArticle(id)
    }

    override suspend fun create(
        title: String,
        content: String,
        tags: List<StockTag>,
        media: List<Media>,
        openGraph: OpenGraph
    ): Result<Long> {
        // The id inside the returned Result comes straight from the wrapped create.
        return repo.create(title, content, tags, media, openGraph)
    }

    override suspend fun createColumnArticle(
        title: String,
        content: String,
        tags: List<StockTag>,
        media: List<Media>,
        openGraph: OpenGraph
    ): Result<Long> {
        return repo.createColumnArticle(title, content, tags, media, openGraph)
    }

    override suspend fun createGroupArticle(
        groupId: Long,
        content: String,
        asPosition: Boolean,
        tags: List<StockTag>,
        media: List<Media>,
        openGraph: OpenGraph
    ): Result<Long> {
        // Here groupId comes first and there is no title. Arguments are passed by position, so
        // they must follow the interface's order.
        return repo.createGroupArticle(groupId, content, asPosition, tags, media, openGraph)
    }

    override suspend fun createQuestion(
        content: String,
        isAnonymous: Boolean,
        tags: List<StockTag>,
        media: List<Media>,
        openGraph: OpenGraph
    ): Result<Long> {
        // isAnonymous is forwarded as given; this wrapper never decides anonymity itself.
        return repo.createQuestion(content, isAnonymous, tags, media, openGraph)
    }

    override suspend fun createSpaceArticle(
        boardId: Long,
        title: String,
        content: String,
        tags: List<StockTag>,
        media: List<Media>,
        openGraph: OpenGraph
    ): Result<Long> {
        // title and content are both String and passed by position. Swapping them would still
        // compile but put the text in the wrong field.
        return repo.createSpaceArticle(boardId, title, content, tags, media, openGraph)
    }

    override suspend fun delete(
        id: Long
    ): Result<Unit> {
        return repo.delete(id)
    }

    override suspend fun deleteSpaceArticle(
        articleId: Long
    ): Result<Unit> {
        return repo.deleteSpaceArticle(articleId)
    }

    override suspend fun exchangeForColumnArticle(
        articleId: Long
    ): Result<Unit> {
        return repo.exchangeForColumnArticle(articleId)
    }

    override suspend fun getBoardArticles(
        boardId: Long,
        oldToNew: Boolean,
        startWeight: Long?
    ): Pagination<ArticleDTO> {
        // startWeight may be null and is passed on as null. How a null start or oldToNew is read
        // is left to the wrapped repository.
        return repo.getBoardArticles(boardId, oldToNew, startWeight)
    }

    override suspend fun getByChannels(
        channelName: List<String>
    ): Pagination<ArticleDTO> {
        // The whole channel list is forwarded, even an empty one, with no filtering or
        // deduplication.
        return repo.getByChannels(channelName)
    }

    override suspend fun getExchangeCounter(
        memberId: Long
    ): Result<ExchangeCounterDTO> {
        return repo.getExchangeCounter(memberId)
    }

    override suspend fun getMessages(
        boardId: Long,
        oldToNew: Boolean,
        startWeight: Long?
    ): Pagination<ChatArticleDTO> {
        // This takes the same parameters as getBoardArticles but yields pages of ChatArticleDTO.
        return repo.getMessages(boardId, oldToNew, startWeight)
    }

    override suspend fun getPinPromotedArticles(): Result<List<PromotedArticleDTO>> {
        // Pinned promoted articles come back as one Result list, while getPromotedArticles below
        // returns a Pagination.
        return repo.getPinPromotedArticles()
    }

    override suspend fun getPromotedArticles(): Pagination<PromotedArticleDTO> {
        return repo.getPromotedArticles()
    }

    override suspend fun getRecommendation(): Pagination<ArticleDTO> {
        return repo.getRecommendation()
    }

    override suspend fun getSingleArticle(
        id: Long
    ): Result<ArticleDTO> {
        return repo.getSingleArticle(id)
    }

    override suspend fun interest(
        id: Long
    ): Result<Unit> {
        return repo.interest(id)
    }

    override suspend fun isMemberSubscribe(
        memberId: Long
    ): Result<Boolean> {
        return repo.isMemberSubscribe(memberId)
    }

    override suspend fun removeCollectedArticle(
        id: Long
    ): Result<Unit> {
        return repo.removeCollectedArticle(id)
    }

    override suspend fun unsend(
        articleId: Long
    ): Result<Unit> {
        // delete and unsend both take an id and return Result<Unit>. Each forwards only to its own
        // wrapped counterpart, so neither calls the other.
        return repo.unsend(articleId)
    }

    override suspend fun update(
        id: Long,
        editInfo: EditArticleInfo
    ): Result<Unit> {
        // editInfo is passed by reference, so the wrapped repository gets the caller's object.
        return repo.update(id, editInfo)
    }
}
