/*
 * Maps integer row types to holder factories. Each constant builds its own holder class, and
 * fromInt turns a stored int back into a constant.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.all

import android.view.ViewGroup

enum class DayTradeKArticleAllViewType(val value: Int) {
    First(1) {
        override fun createViewHolder(viewGroup: ViewGroup): BaseTrendKArticleAllViewHolder =
            DayTradeKArticleAllFirstViewHolder(viewGroup)
    },
    Normal(2) {
        override fun createViewHolder(viewGroup: ViewGroup): BaseTrendKArticleAllViewHolder =
            DayTradeKArticleAllViewHolder(viewGroup)
    };

    abstract fun createViewHolder(viewGroup: ViewGroup): BaseTrendKArticleAllViewHolder

    companion object {
        /**
         * An unknown value such as 5 falls back to Normal instead of throwing, so the row still
         * gets a holder.
         */
        fun fromInt(value: Int): DayTradeKArticleAllViewType =
            values().firstOrNull { it.value == value } ?: Normal
    }
}
