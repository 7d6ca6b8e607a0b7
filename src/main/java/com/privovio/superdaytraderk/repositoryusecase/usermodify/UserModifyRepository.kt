/*
 * Contract for reading every per-user flag map at once and for setting one channel or article flag
 * at a time.
 */
package com.privovio.superdaytraderk.repositoryusecase.usermodify

interface UserModifyRepository {

    fun getModifyData(): ModifyData

    fun setChannelFollowState(channelId: Long, isFollow: Boolean)

    fun setArticleBookmarkState(articleId: Long, isBookmark: Boolean)

    fun setArticleLikeState(articleId: Long, isLike: Boolean)

    fun setArticleDelete(articleId: Long)

}
