/*
 * Loads writing posts and a writing's reading URL from OceanDataSource on the injected dispatcher.
 * getWritings maps each returned writing to a WritingPost, skips writings without an id and gives
 * defaults for other missing fields. getAccess turns the access response into an AuthorizedWriting
 * and fails when no URL comes back.
 */
package com.privovio.community.model.writing

import com.privovio.community.page.writing.data.AuthorizedWriting
import com.privovio.community.source.remote.service.ocean.OceanDataSource
import com.privovio.community.variable.forum.post.ForumPost
import com.privovio.community.variable.writing.WritingPost
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * 文章與它的閱讀網址
 */
interface WritingRepository {
    /**
     * 帶 [tags] 或由 [coAuthorIds] 寫的文章，比 [baseId] 舊的（0 為最新）
     */
    suspend fun getWritings(tags: List<String>, coAuthorIds: List<String>, baseId: Long, fetchCount: Int): Result<List<WritingPost>>

    suspend fun getAccess(writingId: Long): Result<AuthorizedWriting>
}

internal class WritingRepositoryImpl(
    private val source: OceanDataSource,
    private val dispatcher: CoroutineDispatcher
) : WritingRepository {

    override suspend fun getWritings(tags: List<String>, coAuthorIds: List<String>, baseId: Long, fetchCount: Int) =
        withContext(dispatcher) {
            // A null writings list becomes an empty list rather than a failure. A missing price,
            // viewCount or createTime becomes 0, and createTime is read as seconds.
            source.getWritings(tags, coAuthorIds, baseId, fetchCount).map { result ->
                result.writings.orEmpty().mapNotNull { writing ->
                    WritingPost(
                        id = writing.id ?: return@mapNotNull null,
                        title = writing.title.orEmpty(),
                        imageUrl = writing.imageUrl.orEmpty(),
                        targetPageUrl = writing.url.orEmpty(),
                        price = writing.price ?: 0,
                        viewCount = writing.viewCount ?: 0,
                        createTime = ForumPost.timeSecondsToCal(writing.createTime ?: 0)
                    )
                }
            }
        }

    override suspend fun getAccess(writingId: Long) = withContext(dispatcher) {
        // mapCatching turns the thrown IllegalStateException into a failed Result instead of
        // letting it escape. A missing id falls back to the requested writingId.
        source.getWritingAccess(writingId).mapCatching {
            AuthorizedWriting(it.id ?: writingId, it.url ?: throw IllegalStateException("No url for writing $writingId"))
        }
    }
}
