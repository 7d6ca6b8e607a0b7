package com.privovio.superdaytraderk.backendlib.mobileservice.model

import com.privovio.backend2.ocean.service.api.variable.DiamondInfo
import com.privovio.backend2.ocean.service.api.variable.LevelInfo
import com.google.gson.annotations.SerializedName

/**
 * 頻道實體類別
 */
data class Channel(
    @SerializedName("ChannelId") val channelId: Long = 0,//Id
    @SerializedName("ChannelName") val channelName: String = "",//頻道名
    @SerializedName("Description") val description: String = "",//頻道簡介
    @SerializedName("Image") val image: String = "",
    @SerializedName("FansCount") val fansCount: Int = 0,//粉絲數
    @SerializedName("LikeCount") val likeCount: Int = 0,//按讚數
    @SerializedName("ArticleCount") val articleCount: Int = 0,//文章數
    @SerializedName("IsFollowed") val isFollowed: Boolean = false,//呼叫端是否已追隨本頻道
    @SerializedName("AttentionCount") val attentionCount: Int = 0,//關注數
    @SerializedName("AnswersCount") val answersCount: Int = 0,
    @SerializedName("LevelInfo") val levelInfo: LevelInfo = LevelInfo(0, 0, 0, 0),
    @SerializedName("DiamondInfo") val diamondInfo: DiamondInfo = DiamondInfo(0, 0, 0)
)
