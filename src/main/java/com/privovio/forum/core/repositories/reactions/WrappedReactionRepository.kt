/*
 * Decorates ReactionRepository by forwarding each call unchanged to the wrapped instance and
 * returning its result as is. Because the class is open, a subclass can override only the calls it
 * needs to change and inherit the rest.
 */
package com.privovio.forum.core.repositories.reactions

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.repositories.reactions.dto.ReactionDTO

open class WrappedReactionRepository(
    private val repo: ReactionRepository
) : ReactionRepository {
    override suspend fun createReaction(id: String, newReaction: ReactionType): Result<Unit> {
        return repo.createReaction(id, newReaction)
    }

    override suspend fun deleteReaction(id: String): Result<Unit> {
        return repo.deleteReaction(id)
    }

    override suspend fun getArticleReactions(
        articleId: Long,
        reactionTypes: List<ReactionType>
    ): Pagination<ReactionDTO> {
        return repo.getArticleReactions(articleId, reactionTypes)
    }

    override suspend fun getCommentReactions(
        commentId: String,
        reactionTypes: List<ReactionType>
    ): Pagination<ReactionDTO> {
        return repo.getCommentReactions(commentId, reactionTypes)
    }
}
