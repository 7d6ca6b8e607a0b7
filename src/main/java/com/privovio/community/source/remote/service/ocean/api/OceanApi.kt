/*
 * Data models of the community server: reply bodies read from JSON with nullable fields, so a
 * missing field arrives as null, plus PostContent sent as a request body.
 */
package com.privovio.community.source.remote.service.ocean.api

import com.privovio.backend2.ocean.service.api.variable.StockTag

/**
 * 社團資訊：名稱、頁首圖片、社長與管理員
 */
data class CommunityInfo(
    val channelId: Long?,
    val name: String?,
    val headerImageUrl: String?,
    val ownerId: Long?,
    val supervisorIds: List<Long>?
)

/**
 * The data source reads a null isJoin as not joined.
 */
data class JoinResult(val isJoin: Boolean?)

/**
 * 社團頁首設定：公告文字與推廣
 */
data class ForumSetting(
    val announcement: String?,
    val promotions: List<Promotion>?
) {
    data class Promotion(val id: Long?, val title: String?, val imageUrl: String?, val createTime: Long?)
}

/**
 * 發文或回覆的內容；[image] 為已上傳的圖片網址
 */
data class PostContent(
    val content: String,
    val image: String?,
    val stockTags: List<String>? = null
)

/**
 * A null url makes uploadImage fail rather than yield a URL.
 */
data class ImageResult(val url: String?)

/**
 * Both photo fields are nullable; each photo links back to its article by articleId.
 */
data class PhotoListResult(val photos: List<Photo>?) {
    data class Photo(val articleId: Long?, val imageUrl: String?)
}

data class StockListResult(val stocks: List<StockTag>?)

/**
 * 文章（筆記）
 *
 * @property createTime 秒
 */
data class Writing(
    val id: Long?,
    val title: String?,
    val imageUrl: String?,
    val url: String?,
    val price: Int?,
    val viewCount: Int?,
    val createTime: Long?
)

data class WritingListResult(val writings: List<Writing>?)

/**
 * 文章的閱讀網址
 */
data class WritingAccess(val id: Long?, val url: String?)

/**
 * 文章的留言
 *
 * @property createTime 毫秒
 */
data class WritingComment(
    val commentId: Long?,
    val content: String?,
    val createTime: Long?,
    val authorChannelId: Long?,
    val authorName: String?,
    val authorImage: String?
)

data class WritingCommentListResult(val comments: List<WritingComment>?, val totalCount: Int?)

/**
 * Keys are writing ids in string form, parsed to Long by getCommentCounts.
 */
data class CommentCountResult(val counts: Map<String, Int>?)
