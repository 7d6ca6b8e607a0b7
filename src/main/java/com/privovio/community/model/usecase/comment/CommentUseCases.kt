/*
 * Reads, creates and deletes comments on a writing through the Ocean data source, turning raw
 * WritingComment records into Comment values. The conversion drops records with no comment id. It
 * marks a comment as the user's own when its author channel id equals the author id stored in
 * shared preferences.
 */
package com.privovio.community.model.usecase.comment

import com.privovio.community.model.usecase.getcomment.Comment
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.source.remote.service.ocean.api.WritingComment
import com.privovio.community.utils.CommunitySharedPreferences

/**
 * 文章的留言（新到舊）與留言數
 */
class GetCommentUseCase(
    private val source: OceanDataSource,
    private val sharedPreferences: CommunitySharedPreferences
) {
    /**
     * 第 [skipCount] 則起的 [fetchCount] 則，以及總數
     */
    suspend operator fun invoke(writingId: Long, skipCount: Int, fetchCount: Int): Result<Pair<List<Comment>, Int>> =
        source.getComments(writingId, skipCount, fetchCount).map { result ->
            result.comments.orEmpty().mapNotNull { it.toComment(sharedPreferences.authorId) } to (result.totalCount ?: 0)
        }

    /**
     * Asks for the counts of a one-element list and takes this id's entry, treating an absent
     * entry as zero.
     */
    suspend fun getCount(writingId: Long): Result<Int> =
        source.getCommentCounts(listOf(writingId)).map { it[writingId] ?: 0 }
}

class CreateCommentUseCase(
    private val source: OceanDataSource,
    private val sharedPreferences: CommunitySharedPreferences
) {
    suspend operator fun invoke(writingId: Long, content: String): Result<Comment> =
        source.createComment(writingId, content).mapCatching {
            // A record without a comment id becomes a failed Result through mapCatching.
            it.toComment(sharedPreferences.authorId) ?: throw IllegalStateException("Incomplete comment")
        }
}

class DeleteCommentUseCase(private val source: OceanDataSource) {
    /**
     * The data source's Result is returned unchanged.
     */
    suspend operator fun invoke(writingId: Long, commentId: Long): Result<Boolean> = source.deleteComment(writingId, commentId)
}

/**
 * Returns null only when commentId is missing; other absent fields default to empty text or a
 * createTime of 0.
 */
private fun WritingComment.toComment(authorId: Long): Comment? {
    return Comment(
        commentId = commentId ?: return null,
        authorName = authorName.orEmpty(),
        authorImage = authorImage.orEmpty(),
        createTime = createTime ?: 0,
        contentText = content.orEmpty(),
        isUser = authorChannelId == authorId
    )
}
