// Part of the forum SDK (com.privovio.forum.core): the repository that the SDK implements and
// WrappedCommentRepository decorates; only the calls the wrappers name are declared.
package com.privovio.forum.core.repositories.comments

import com.privovio.forum.core.pagination.Pagination
import com.privovio.forum.core.repositories.comments.dto.CommentDTO

/**
 * Comment ids are Strings while article ids are Longs, and the create, getComments and
 * getCommentsByIndex overloads are chosen by that type. A Long argument targets an article, and a
 * String argument targets a comment.
 */
interface CommentRepository {
    suspend fun create(articleId: Long, content: String, imageUris: List<String>): Result<String>

    suspend fun create(parentCommentId: String, content: String, imageUris: List<String>): Result<String>

    suspend fun delete(commentId: String): Result<Unit>

    suspend fun getComments(articleId: Long, asc: Boolean): Pagination<CommentDTO>

    suspend fun getComments(commentId: String, asc: Boolean): Pagination<CommentDTO>

    suspend fun getCommentsByIndex(articleId: Long, commentIndices: List<Long>): Result<List<CommentDTO>>

    suspend fun getCommentsByIndex(commentId: String, commentIndices: List<Long>): Result<List<CommentDTO>>

    suspend fun getSingleComment(commentId: String): Result<CommentDTO>

    suspend fun hideComment(commentId: String): Result<Unit>

    suspend fun unHideComment(commentId: String): Result<Unit>

    /**
     * update does not take the String comment id. It addresses a comment by its Long article id
     * plus a Long commentIndex, the same kind of index that getCommentsByIndex takes in a list.
     */
    suspend fun update(articleId: Long, commentIndex: Long, content: String): Result<Unit>
}
