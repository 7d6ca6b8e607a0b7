/*
 * Implements CommentRepository by passing each call to another CommentRepository, so this wrapper
 * can stand wherever the interface is expected while the wrapped instance does the work and
 * supplies any failure.
 */
package com.privovio.forum.core.repositories.comments

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.comments.dto.CommentDTO

/**
 * Every member forwards to repo with its arguments unchanged.
 */
class WrappedCommentRepository(
    private val repo: CommentRepository
) : CommentRepository {
    /**
     * Named arguments keep this call on the article overload, and repo's Result, success or
     * failure, is returned as is.
     */
    override suspend fun create(
        articleId: Long,
        content: String,
        imageUris: List<String>
    ): Result<String> = repo.create(articleId = articleId, content = content, imageUris = imageUris)

    /**
     * Kotlin picks this overload over the one above because the parent is given as a String id.
     */
    override suspend fun create(
        parentCommentId: String,
        content: String,
        imageUris: List<String>
    ): Result<String> = repo.create(parentCommentId = parentCommentId, content = content, imageUris = imageUris)

    override suspend fun delete(commentId: String): Result<Unit> = repo.delete(commentId = commentId)

    /**
     * The Pagination returned is repo's own object, with no caching or wrapping here.
     */
    override suspend fun getComments(
        articleId: Long,
        asc: Boolean
    ): Pagination<CommentDTO> = repo.getComments(articleId = articleId, asc = asc)

    override suspend fun getComments(
        commentId: String,
        asc: Boolean
    ): Pagination<CommentDTO> = repo.getComments(commentId = commentId, asc = asc)

    /**
     * The indices list goes through as given, even empty or with duplicates, so repo decides how
     * those cases behave.
     */
    override suspend fun getCommentsByIndex(
        articleId: Long,
        commentIndices: List<Long>
    ): Result<List<CommentDTO>> = repo.getCommentsByIndex(articleId = articleId, commentIndices = commentIndices)

    override suspend fun getCommentsByIndex(
        commentId: String,
        commentIndices: List<Long>
    ): Result<List<CommentDTO>> = repo.getCommentsByIndex(commentId = commentId, commentIndices = commentIndices)

    override suspend fun getSingleComment(commentId: String): Result<CommentDTO> = repo.getSingleComment(commentId = commentId)

    override suspend fun hideComment(commentId: String): Result<Unit> = repo.hideComment(commentId = commentId)

    override suspend fun unHideComment(commentId: String): Result<Unit> = repo.unHideComment(commentId = commentId)


    /**
     * Unlike the other methods, update finds a comment by article id plus index rather than by a
     * comment id string.
     */
    override suspend fun update(
        articleId: Long,
        commentIndex: Long,
        content: String
    ): Result<Unit> = repo.update(articleId = articleId, commentIndex = commentIndex, content = content)
}
