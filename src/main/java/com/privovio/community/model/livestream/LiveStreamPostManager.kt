/*
 * Keeps an in-memory list of live stream posts, sorted newest first, and hands copies of it to a
 * caller-supplied callback. initMergeList must run first: it saves the current cache as the
 * previous fetch and replaces the cache with the new posts. Each later mergeList call folds new
 * posts into the cache. It can also bring back older posts from that saved previous fetch. All
 * work runs on operatorDispatcher.
 */
package com.privovio.community.model.livestream

import com.privovio.community.variable.livestream.LiveStreamPost
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 負責管理 [LiveStreamPost] 的 manager
 */
class LiveStreamPostManager(
    private val operatorDispatcher: CoroutineDispatcher = Dispatchers.Default
) {

    /**
     * Current merged posts, newest first by createTime; every public method ends by passing a copy
     * of it to the callback.
     */
    private val cacheList = mutableListOf<LiveStreamPost>()
    /**
     * Snapshot of cacheList taken by initMergeList; mergeList reads it to restore posts older than
     * what it has merged.
     */
    private val lastTimeFetchList = mutableListOf<LiveStreamPost>()

    suspend fun getCacheList(block: suspend (Result<List<LiveStreamPost>>) -> Unit) {
        withContext(operatorDispatcher) {
            // toList gives the callback its own list, so later clear/addAll on cacheList don't
            // change what the caller holds.
            block(Result.success(cacheList.toList()))
        }
    }

    /**
     * 1. 合併資料
     * 2. 排序
     */
    suspend fun mergeList(
        posts: List<LiveStreamPost>,
        block: suspend (Result<List<LiveStreamPost>>) -> Unit
    ) {
        withContext(operatorDispatcher) {
            if (posts.isEmpty()) {
                getCacheList(block)
            } else {
                // distinctBy keeps the first occurrence, so an incoming post replaces a cached
                // post with the same id.
                val mergePosts =
                    (posts.asSequence() + cacheList)
                        .distinctBy { post -> post.id }
                        .sortedByDescending { post -> post.createTime }
                        .toList()
                if (mergePosts.isEmpty()) {
                    cacheList.clear()
                    cacheList.addAll(mergePosts)
                    getCacheList(block)
                } else {
                    // After the descending sort, the last element is the oldest merged post.
                    val latestList = mergePosts.last()
                    val index = lastTimeFetchList
                        .indexOfFirst { post -> post.id == latestList.id }
                    // If that post is missing from the previous fetch or is already its oldest,
                    // there is nothing older to restore.
                    if (index == -1 || index == lastTimeFetchList.lastIndex) {
                        cacheList.clear()
                        cacheList.addAll(mergePosts)
                        getCacheList(block)
                    } else {
                        // append the posts of the last fetch that follow the oldest merged post
                        val temp = lastTimeFetchList.subList(
                            index + 1,
                            lastTimeFetchList.size
                        )
                        // Example: previous fetch ids [E,D,C,B,A] and the oldest merged post is C
                        // (index 2), so subList(3, 5) adds B and A.
                        val maybeNeedUpdateList =
                            (mergePosts.asSequence() + temp)
                                .distinctBy { post -> post.id }
                                .sortedByDescending { post -> post.createTime }
                                .toList()
                        cacheList.clear()
                        cacheList.addAll(maybeNeedUpdateList)
                        getCacheList(block)
                    }
                }
            }
        }
    }

    /**
     * 1. 第一次進來先將原先的 cacheList save 起來放到 [lastTimeFetchList]
     * 2. 塞新資料
     */
    suspend fun initMergeList(
        posts: List<LiveStreamPost>,
        block: suspend (Result<List<LiveStreamPost>>) -> Unit
    ) {
        withContext(operatorDispatcher) {
            // The snapshot must be taken before cacheList is overwritten below.
            lastTimeFetchList.clear()
            lastTimeFetchList.addAll(cacheList)
            cacheList.clear()
            cacheList.addAll(posts.sortedByDescending { post -> post.createTime })
            getCacheList(block)
        }
    }
}
