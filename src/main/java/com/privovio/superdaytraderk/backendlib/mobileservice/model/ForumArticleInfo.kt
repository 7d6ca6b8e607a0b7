/*
 * Models a forum article list parsed with Gson: the outer object holds the "Articles" array, and
 * each element becomes a UnitArticle whose fields bind to the JSON keys named in their
 * SerializedName annotations.
 */
package com.privovio.superdaytraderk.backendlib.mobileservice.model

import com.privovio.backend2.ocean.service.api.variable.DiamondInfo
import com.privovio.backend2.ocean.service.api.variable.LevelInfo
import com.google.gson.annotations.SerializedName

/**
 * 論壇文章資訊
 *
 * @property articles 文章列表
 */
data class ForumArticleInfo(
    @SerializedName("Articles")var articles:List<UnitArticle>
) {
    /**
     * Every field except isLiked is nullable, so absent keys can arrive as null. headImagePath and
     * nickName read either their main key or the alternate (AuthorImage, AuthorName), but are
     * written under HeadImagePath and NickName.
     */
    data class UnitArticle(
        @SerializedName("ArticleId")var articleId:Long?,                //文章識別碼
        @SerializedName(value = "HeadImagePath",alternate =["AuthorImage"])var headImagePath:String?,//作者圖片連結
        @SerializedName(value="NickName",alternate =["AuthorName"])var nickName:String?,                 //作者暱稱
        @SerializedName("LikeCount")var likeCount:Int?,             //按讚數
        @SerializedName("IsLiked")var isLiked: Boolean,             //用戶是否按讚
        @SerializedName("CreateTime")var createTime:Long?,          //創建時間
        @SerializedName("ReplyCount")var replyCount:Int?,           //回覆數
        @SerializedName("ContentImage")var contentImage:String?,    //文章圖片
        @SerializedName("AuthorChannelId")var authorChannelId: Long?, //作者channelId
        @SerializedName("Content") var content: String?,            //文章內容
        @SerializedName("LevelInfo") val levelInfo: LevelInfo?,
        @SerializedName("DiamondInfo") val diamondInfo: DiamondInfo?,
    )
}
