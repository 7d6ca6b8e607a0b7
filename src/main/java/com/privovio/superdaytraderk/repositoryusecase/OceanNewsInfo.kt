package com.privovio.superdaytraderk.repositoryusecase

import com.google.gson.annotations.SerializedName

/**
 * 股票新聞列表 (MobileService StockNews getstockrssarticleswithfiltertype 的回應)
 *
 * @property news 新聞列表，依伺服器給的順序
 */
data class OceanNewsInfo(
    @SerializedName("News") val news: List<News>
) {
    /**
     * 單則新聞; newsTime 為秒, tags 以逗號分隔
     */
    data class News(
        @SerializedName("ArticleId") val articleId: Long,       //新聞識別碼
        @SerializedName("Title") val title: String,             //標題
        @SerializedName("Url") val url: String,                 //新聞連結
        @SerializedName("NewsTime") val newsTime: Long,         //新聞時間(秒)
        @SerializedName("ViewCount") val viewCount: Int,        //瀏覽數
        @SerializedName("SourceName") val sourceName: String,   //來源
        @SerializedName("Tags") val tags: String,               //標籤(逗號分隔)
        @SerializedName("RetweetCount") val retweetCount: Int,  //轉推數
        @SerializedName("LikeCount") val likeCount: Int,        //按讚數
        @SerializedName("IsLiked") val isLiked: Boolean,        //用戶是否按讚
    )
}
