package com.privovio.superdaytraderk.view.forum.article.viewholder

import android.view.View
import android.widget.ImageView

/**
 * 每一個文章 ViewHolder 要執行的基礎事件
 *
 */
sealed class ArticleEvent {

    /**
     * 點頭像，觀看使用者頁面
     */
    object ViewPersonalChannel : ArticleEvent()

    /**
     * 跟隨/取消跟隨
     */
    object ToggleFollowState : ArticleEvent()

    /**
     * 與動作列相關的事件
     */
    sealed class DayTradeK : ArticleEvent() {
        /**
         * 分享此截圖
         */
        object Share : DayTradeK()

        /**
         * 與日誌相關的動作
         */
        data class LogImageEnd(val imgPosition: Int) : DayTradeK()
    }

    /**
     * 喜歡文章
     */
    data class LikeArticle(val likeImageView: ImageView) : ArticleEvent()

    /**
     * 展示動作選單
     *
     * @param anchor 點擊的位置，用以給選單錨點(anchor)參考
     */
    data class ShowActionMenu(val anchor: View) : ArticleEvent()

    /**
     * 收藏文章
     */
    object BookmarkArticle : ArticleEvent()

    /**
     * 檢視股票相關的資訊
     */
    data class ViewStock(val stockId: String, val stockName: String) : ArticleEvent()

    /**
     * 點擊圖片，檢視內容圖片
     */
    data class ViewContentImage(val imageView: View, val imageIndex: Int) : ArticleEvent()

    /**
     * 播放 YouTube 影片
     */
    object PlayYoutubeVideo : ArticleEvent()

    /**
     * 分享文章
     */
    object ShareArticle : ArticleEvent()

}
