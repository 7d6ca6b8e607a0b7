/*
 * Keeps the forum posts read so far in memory and hands each result to a suspend callback:
 * initMerge replaces the list, mergePosts folds more posts in, and both sort by id, largest first.
 */
package com.privovio.community.source.local.forumpost

import com.privovio.community.variable.forum.CommunityForumPage
import com.privovio.community.variable.forum.post.ForumPost

/**
 * 已讀到的社團貼文：第一頁取代全部（[initMerge]），之後的頁併在後面（[mergePosts]），依 id 新到舊
 */
internal class ForumPageManager {

    private val posts = mutableListOf<ForumPost>()

    suspend fun initMerge(posts: List<ForumPost>, block: suspend (Result<CommunityForumPage>) -> Unit) {
        this.posts.clear()
        this.posts.addAll(posts.sortedByDescending { it.id })
        block(Result.success(CommunityForumPage(this.posts.toList())))
    }

    suspend fun mergePosts(posts: List<ForumPost>, block: suspend (Result<CommunityForumPage>) -> Unit) {
        // New posts go first so distinctBy keeps their copy of a repeated id; old [5,3] plus new
        // [4,3] gives [5,4,3] with the new 3.
        val merged = (posts + this.posts).distinctBy { it.id }.sortedByDescending { it.id }
        this.posts.clear()
        this.posts.addAll(merged)
        block(Result.success(CommunityForumPage(merged)))
    }
}
