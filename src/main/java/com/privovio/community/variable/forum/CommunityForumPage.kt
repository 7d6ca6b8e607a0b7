package com.privovio.community.variable.forum

import com.privovio.community.variable.forum.post.ForumPost

/**
 * 社團已讀到的貼文，新到舊
 */
data class CommunityForumPage(
    val posts: List<ForumPost>
)
