// Part of the forum SDK (com.privovio.forum.core): the repository that the SDK implements and
// WrappedReactionRepository decorates; only the calls the wrappers name are declared.
package com.privovio.forum.core.repositories.reactions

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.reactions.entities.ReactionType
import com.privovio.forum.core.repositories.reactions.dto.ReactionDTO

interface ReactionRepository {
    suspend fun createReaction(id: String, newReaction: ReactionType): Result<Unit>

    suspend fun deleteReaction(id: String): Result<Unit>

    suspend fun getArticleReactions(articleId: Long, reactionTypes: List<ReactionType>): Pagination<ReactionDTO>

    suspend fun getCommentReactions(commentId: String, reactionTypes: List<ReactionType>): Pagination<ReactionDTO>
}
