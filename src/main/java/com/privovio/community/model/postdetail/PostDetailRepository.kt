/*
 * Backs the post detail page: it reads a post with its comments, sends replies with an optional
 * image, and forwards like and bookmark calls, each moved onto the injected dispatcher. Reading
 * rebuilds the post from fresh server data but keeps the caller's announcement flag and author
 * ranking. If rebuilding fails, it falls back to the post that was passed in. Replies reuse the
 * image upload from the new-post flow.
 */
package com.privovio.community.model.postdetail

import android.content.Context
import com.privovio.community.model.newpost.uploadImage
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.source.remote.service.ocean.api.PostContent
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.message.Image
import com.privovio.community.variable.postdetail.Reply
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 一則貼文與它的回覆
 */
data class PostDetail(val post: ForumPost, val replies: List<Reply>)

/**
 * 貼文內頁：讀取、回覆、按讚、收藏
 */
interface PostDetailRepository {
    suspend fun getPostDetail(post: ForumPost): Result<PostDetail>
    suspend fun reply(postId: Long, text: String, images: List<Image>): Result<Reply>
    suspend fun likePost(postId: Long): Result<Boolean>
    suspend fun likeReply(replyId: Long): Result<Boolean>
    suspend fun bookmarkPost(postId: Long, isBookmark: Boolean): Result<Boolean>
}

internal class PostDetailRepositoryImpl(
    private val context: Context,
    private val source: OceanDataSource,
    private val dispatcher: CoroutineDispatcher
) : PostDetailRepository {

    override suspend fun getPostDetail(post: ForumPost): Result<PostDetail> = withContext(dispatcher) {
        // Missing data throws inside mapCatching, so the caller gets a failure instead of an
        // exception.
        source.getPost(post.id).mapCatching { result ->
            val data = result.data ?: throw IllegalStateException("No post ${post.id}")
            PostDetail(
                post = ForumPost.Builder().build(data.article, post.isAnnouncement, post.header.author.ranking) ?: post,
                replies = data.commentResult.orEmpty().mapNotNull { Reply.Builder().build(it) }
            )
        }
    }

    override suspend fun reply(postId: Long, text: String, images: List<Image>): Result<Reply> = withContext(dispatcher) {
        runCatching {
            // Uses the same first-image upload as new posts. Its failure ends the reply before any
            // text is sent.
            val imageUrl = images.firstOrNull()?.let { uploadImage(context, source, it).getOrThrow() }
            val comment = source.reply(postId, PostContent(text, imageUrl)).getOrThrow()
            // A null build becomes a failure, even though the reply call itself succeeded.
            Reply.Builder().build(comment) ?: throw IllegalStateException("Incomplete reply ${comment.articleId}")
        }
    }

    /**
     * The data source's Result is passed back unchanged; only the thread changes.
     */
    override suspend fun likePost(postId: Long) = withContext(dispatcher) { source.likePost(postId) }

    override suspend fun likeReply(replyId: Long) = withContext(dispatcher) { source.likeReply(replyId) }

    override suspend fun bookmarkPost(postId: Long, isBookmark: Boolean) =
        withContext(dispatcher) { source.bookmarkPost(postId, isBookmark) }
}
