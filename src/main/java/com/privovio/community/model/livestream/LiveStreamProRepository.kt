/*
 * Loads one page of live stream posts from MediaMobileService and converts the raw items into
 * LiveStreamPost objects. It then passes them to LiveStreamPostManager, which takes the first page
 * through initMergeList and later pages through mergeList. Service errors go straight to the
 * caller's block.
 */
package com.privovio.community.model.livestream

import com.privovio.community.source.MediaMobileService
import com.privovio.community.variable.livestream.LiveStreamPost
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LiveStreamProRepository(
    private val mediaService: MediaMobileService,
    private val postManager: LiveStreamPostManager = LiveStreamPostManager(),
    private val operatorDispatcher: CoroutineDispatcher = Dispatchers.Default
) : LiveStreamRepository {

    /**
     * A skipCount of 0 marks the first page, and any other value is treated as a follow-up page.
     */
    override suspend fun getLiveStreamList(
        skipCount: Int,
        fetchCount: Int,
        chargeType: Int,
        block: suspend (Result<List<LiveStreamPost>>) -> Unit
    ) {
        withContext(operatorDispatcher) {
            mediaService.getLiveStreamList(skipCount, fetchCount, chargeType) { result ->
                result.exceptionOrNull()?.let {
                    block(Result.failure(it))
                } ?: run {
                    // getOrThrow cannot throw here because the failure branch above already
                    // handled any exception. Items for which the builder returns null are dropped.
                    val posts = result.getOrThrow()
                        .mapNotNull { LiveStreamPost.Builder().build(it) }
                    if (skipCount == DEFAULT_SKIP_COUNT) postManager.initMergeList(
                        posts = posts,
                        block = block
                    )
                    else postManager.mergeList(
                        posts = posts,
                        block = block
                    )
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_SKIP_COUNT = 0
    }

}
