/*
 * Gson model of one daily headline item, as listed in GetDailyHeadlineListResponse.
 */
package com.privovio.superdaytraderk.backendlib.mobileservice.model.dailyheadline

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so Kotlin also emits a no-argument constructor; Gson uses it, so
 * absent JSON keys keep these defaults.
 */
data class News(
    @SerializedName("Id")
    val id: String = "",
    @SerializedName("Title")
    val title: String = "",
    @SerializedName("NewsTime")
    val newsTime: Long = 0L,
    @SerializedName("Url")
    val url: String = "",
    @SerializedName("ViewCount")
    val viewCount: Int = 0,
    @SerializedName("SourceName")
    val sourceName: String = "",
    @SerializedName("Tags")
    val tags: String = "",
    @SerializedName("RetweetCount")
    val retweetCount: Int = 0,
    @SerializedName("LikeCount")
    val likeCount: Int = 0,
    @SerializedName("HasLiked")
    val hasLiked: Boolean = false
)
