/*
 * Keeps per-user follow, bookmark, like and delete flags in a cache, with one Long-to-Boolean map
 * per flag kind stored under a key built from the user's guid. Each setter reads the whole current
 * map, changes one entry and writes the full map back with a five-minute expiry. Reads fall back
 * to an empty map when the lookup yields null. With a null cache source, every set does nothing
 * and every read returns empty maps.
 */
package com.privovio.superdaytraderk.repositoryusecase.usermodify

import com.privovio.publicfeature.cache.CacheSource
import com.privovio.publicfeature.cache.GenericOf
import com.privovio.publicfeature.cache.getExpirable
import com.privovio.publicfeature.cache.putExpirable
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.stuff.CacheKey
import java.util.concurrent.TimeUnit

class UserModifyRepositoryImpl(
    private val cacheSource: CacheSource?,
    user: User
) : UserModifyRepository {

    /**
     * The keys are fixed at construction from user.guid, so one instance only reads and writes
     * that user's flags.
     */
    private val channelFollowKey = CacheKey.ChannelFollow.getCacheKey(user.guid)

    private val articleBookmarkKey = CacheKey.ArticleBookmark.getCacheKey(user.guid)

    private val articleLikeKey = CacheKey.ArticleLike.getCacheKey(user.guid)

    private val articleDeleteKey = CacheKey.ArticleDelete.getCacheKey(user.guid)

    override fun getModifyData(): ModifyData {
        return ModifyData(
            getChannelFollowState(),
            getArticleBookmarkState(),
            getArticleLikeState(),
            getArticleDeleteState()
        )
    }

    /**
     * For example, a stored map {1=true} with set(2, false) becomes {1=true, 2=false}, and a
     * repeated id overwrites its old entry.
     */
    override fun setChannelFollowState(channelId: Long, isFollow: Boolean) {
        val oldState = getChannelFollowState().toMutableMap()
        oldState[channelId] = isFollow
        val newMap = oldState.toMap()
        putLongBooleanMap(channelFollowKey, newMap)
    }

    override fun setArticleBookmarkState(articleId: Long, isBookmark: Boolean) {
        val oldState = getArticleBookmarkState().toMutableMap()
        oldState[articleId] = isBookmark
        val newMap = oldState.toMap()
        putLongBooleanMap(articleBookmarkKey, newMap)
    }

    override fun setArticleLikeState(articleId: Long, isLike: Boolean) {
        val oldState = getArticleLikeState().toMutableMap()
        oldState[articleId] = isLike
        val newMap = oldState.toMap()
        putLongBooleanMap(articleLikeKey, newMap)
    }

    /**
     * Deletion only ever records true here, and no method in this class removes or clears the
     * entry.
     */
    override fun setArticleDelete(articleId: Long) {
        val oldState = getArticleDeleteState().toMutableMap()
        oldState[articleId] = true
        val newMap = oldState.toMap()
        putLongBooleanMap(articleDeleteKey, newMap)
    }

    private fun getChannelFollowState(): Map<Long, Boolean> {
        return getLongBooleanMap(channelFollowKey)
    }

    private fun getArticleBookmarkState(): Map<Long, Boolean> {
        return getLongBooleanMap(articleBookmarkKey)
    }

    private fun getArticleLikeState(): Map<Long, Boolean> {
        return getLongBooleanMap(articleLikeKey)
    }

    private fun getArticleDeleteState(): Map<Long, Boolean> {
        return getLongBooleanMap(articleDeleteKey)
    }

    /**
     * getExpirable needs typeOfMap to rebuild the generic Map type. A null cacheSource or a null
     * lookup result yields an empty map.
     */
    private fun getLongBooleanMap(cacheKey: String): Map<Long, Boolean> {
        return cacheSource
            ?.getExpirable<Map<Long, Boolean>>(cacheKey, typeOfMap)
            ?: emptyMap()
    }

    private fun putLongBooleanMap(cacheKey: String, map: Map<Long, Boolean>) {
        cacheSource?.putExpirable(
            cacheKey,
            map,
            typeOfMap,
            5L,
            TimeUnit.MINUTES
        )
    }

    private companion object {
        /**
         * Built once on first use and shared by every instance for both reads and writes.
         */
        private val typeOfMap: GenericOf by lazy {
            // Map<Long, Boolean>
            GenericOf(Map::class.java, Long::class.java, Boolean::class.java)
        }
    }
}
