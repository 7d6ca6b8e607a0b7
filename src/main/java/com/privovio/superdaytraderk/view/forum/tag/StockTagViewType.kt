/*
 * Ties each stock tag style to the integer used as its RecyclerView view type and to the holder
 * class built for it.
 */
package com.privovio.superdaytraderk.view.forum.tag

import android.view.ViewGroup

/**
 * 商品標籤的顯示時的viewType
 */
enum class StockTagViewType(val value: Int) {

    /**
     * 社群頁面的商品標籤樣式
     */
    FORUM(1) {
        override fun createViewHolder(viewGroup: ViewGroup): StockTagViewHolder {
            return ForumTagViewHolder(viewGroup)
        }
    },

    /**
     * 日內k頁面的商品標籤樣式
     */
    TREND_K_ARTICLE(2) {
        override fun createViewHolder(viewGroup: ViewGroup): StockTagViewHolder {
            return DayTradeKArticleTagViewHolder(viewGroup)
        }
    };

    abstract fun createViewHolder(viewGroup: ViewGroup): StockTagViewHolder

    companion object {
        /**
         * Unknown values fall back to FORUM, so fromInt(3) yields a forum style holder.
         */
        fun fromInt(value: Int) = values().firstOrNull { it.value == value } ?: FORUM
    }
}
