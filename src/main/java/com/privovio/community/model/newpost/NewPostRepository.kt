/*
 * Publishes a forum post in three steps: turn an attached image into a URL, send the text, that
 * URL and the tagged stock keys to the Ocean data source, then build a ForumPost from the returned
 * article. The whole flow runs on the injected dispatcher inside runCatching, so any failed step
 * stops the rest and becomes the returned failure. uploadImage is shared with the reply flow in
 * the post detail repository.
 */
package com.privovio.community.model.newpost

import android.content.Context
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.source.remote.service.ocean.api.PostContent
import com.privovio.community.utils.storage.ImageFileHelper
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.forum.post.head.StockTag
import com.privovio.community.variable.forum.post.message.Image
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 發表貼文
 */
interface NewPostRepository {
    /**
     * 上傳 [images] 後在社團 [channelId] 發文
     */
    suspend fun createPost(channelId: Long, text: String, images: List<Image>, stockTags: List<StockTag>): Result<ForumPost>
}

internal class NewPostRepositoryImpl(
    private val context: Context,
    private val source: OceanDataSource,
    private val dispatcher: CoroutineDispatcher
) : NewPostRepository {

    override suspend fun createPost(
        channelId: Long,
        text: String,
        images: List<Image>,
        stockTags: List<StockTag>
    ): Result<ForumPost> = withContext(dispatcher) {
        runCatching {
            // Only the first image is uploaded and sent. An upload failure throws here, so no post
            // is created.
            val imageUrl = images.firstOrNull()?.let { uploadImage(context, source, it).getOrThrow() }
            // Only the stock keys are sent; the stock names stay on the client.
            val article = source.createPost(channelId, PostContent(text, imageUrl, stockTags.map { it.stockKey })).getOrThrow()
            // A null build means the returned article lacks required fields. It is reported as a
            // failure even though createPost itself succeeded.
            ForumPost.Builder().build(article) ?: throw IllegalStateException("Incomplete post ${article.articleId}")
        }
    }
}

/**
 * 把選好的圖片（本機檔）壓縮後上傳，得到網址；已經是網址的原樣使用
 */
internal suspend fun uploadImage(context: Context, source: OceanDataSource, image: Image): Result<String> {
    // With no local file path, an existing URL is reused as a success, and having neither path nor
    // URL is a failure.
    val uri = image.filePath ?: return image.imageUrl?.let { Result.success(it) }
        ?: Result.failure(IllegalArgumentException("Image without file or url"))
    // A file that cannot be read or compressed becomes a failure here, before any network call.
    val file = ImageFileHelper().getCompressImageFile(context, uri)
        ?: return Result.failure(IllegalArgumentException("Cannot read image $uri"))
    // The upload's Result is returned as is, carrying either the URL or the upload error.
    return source.uploadImage(file)
}
