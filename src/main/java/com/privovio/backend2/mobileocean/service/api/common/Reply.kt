package com.privovio.backend2.mobileocean.service.api.common

import com.privovio.backend2.ocean.service.api.variable.LevelInfo

/**
 * 回文（或問答文的答案）
 *
 * @property createTime 回文時間（秒）
 * @property ableToReadReply 是否有權限閱讀此答案
 */
data class Reply(
    val articleId: Long? = null,
    val content: String? = null,
    val createTime: Long? = null,
    val contentImage: String? = null,
    val contentVideoPath: String? = null,
    val likeCount: Int? = null,
    val isLiked: Boolean? = null,
    val authorChannelId: Long? = null,
    val authorName: String? = null,
    val authorImage: String? = null,
    val levelInfo: LevelInfo? = null,
    val ableToReadReply: Boolean? = null
)
