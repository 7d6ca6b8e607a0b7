/*
 * Stores a batch of forum posts in the database, then passes them to the page manager, and reports
 * the outcome through the callback. Each post becomes a ForumPostLocal row tagged with the given
 * channel and with favorite reset to false. Merging follows only when the insert count matches. It
 * starts a fresh page when baseArticleId is 0 and appends to the existing page otherwise.
 */
package com.privovio.community.source.local.forumpost

import com.privovio.community.source.CommunityError
import com.privovio.community.variable.forum.CommunityForumPage
import com.privovio.community.variable.forum.post.ForumPost

/**
 * 儲存文章
 *
 * @param posts 文章
 */
internal suspend fun ForumPostLocalDataSource.saveForumPosts(
    posts: List<ForumPost>,
    baseArticleId: Long,
    block: suspend (communityForumPage: Result<CommunityForumPage>) -> Unit,
    channelId:Long
) {
    val postsItem = posts.map { post ->
        post.run {
            ForumPostLocal(
                id = id,
                channelId = channelId,
                createTime = createTime,
                updateTime = updateTime,
                header = header,
                message = message,
                footer = footer,
                favorite = false,
                isAnnouncement = isAnnouncement
            )
        }
    }.toTypedArray()

    // The returned ids are counted against the rows sent, so 20 posts with 18 ids takes the
    // failure path.
    val insertResult = forumPostDao.insertPost(postList = *postsItem)
    //插入筆數不符，回傳錯誤
    if (insertResult.size != postsItem.size) {
        block.invoke(
            Result.failure(
                CommunityError(
                    code = CommunityError.Code.DB_FAILED,
                    api = CommunityError.API.SAVE_ARTICLE,
                    exception = RuntimeException("Insert failed itemCount: ${postsItem.size} realInsertCount: ${insertResult.size}")
                )
            )
        )
        // Returning here keeps a partial batch from being merged into the page.
        return
    }

    if (baseArticleId == 0L){
        //從頭初始化 Page 文章
        forumPageManager.initMerge(
            posts = posts,
            block = { result -> block.invoke(result) }
        )
    }else{
        //合併後續文章
        forumPageManager.mergePosts(
            posts = posts,
            block = block
        )
    }
}
