/*
 * Describes which forum post list to show as a parcelable sealed hierarchy: no list, latest posts
 * by channel, stock, followed channels or bookmarks, and popular posts by channel or stock. Each
 * variant fixes whether an input box is shown, and the extension at the end pulls the stock list
 * out of either stock variant.
 */
package com.privovio.superdaytraderk.view.forum.list

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * showInput is open so that Latest.Stock can override it as a constructor property, which puts the
 * flag in its parcel and its equality.
 */
sealed class ForumListType(open val showInput: Boolean): Parcelable {
    /**
     * 空的
     */
    @Parcelize
    object Empty: ForumListType(showInput = false)

    /**
     * 最新
     */
    sealed class Latest(showInput: Boolean): ForumListType(showInput) {
        @Parcelize
        data class Channel(val channelIds: List<Long>): Latest(showInput = false) {
            constructor(channelId: Long): this(channelIds = listOf(channelId))
        }

        @Parcelize
        data class Stock(val stocks: List<com.privovio.superdaytraderk.internal.Stock>, override val showInput: Boolean): Latest(showInput) {
            /**
             * Pairs ids with names by position, so ids [A, B] with names [X] give stocks A/X and B
             * with an empty name, and extra names are dropped.
             */
            constructor(stockIds: List<String>, stockNames: List<String>, showInput: Boolean): this(
                stocks = stockIds.mapIndexed { index, stockId ->
                    com.privovio.superdaytraderk.internal.Stock(id = stockId, name = stockNames.getOrNull(index).orEmpty())
                },
                showInput = showInput
            )

            constructor(stockId: String, stockName: String, showInput: Boolean): this(stockIds = listOf(stockId), stockNames = listOf(stockName), showInput)
        }

        @Parcelize
        object FollowedChannel: Latest(showInput = false)

        @Parcelize
        object Bookmark: Latest(showInput = false)
    }

    /**
     * 熱門
     */
    sealed class Popular(showInput: Boolean): ForumListType(showInput) {
        @Parcelize
        data class Channel(val channelIds: List<Long>): Popular(showInput = false) {
            constructor(channelId: Long): this(channelIds = listOf(channelId))
        }

        @Parcelize
        data class Stock(val stocks: List<com.privovio.superdaytraderk.internal.Stock>): Popular(showInput = false) {
            constructor(stockIds: List<String>, stockNames: List<String>): this(
                stocks = stockIds.mapIndexed { index, stockId ->
                    com.privovio.superdaytraderk.internal.Stock(id = stockId, name = stockNames.getOrNull(index).orEmpty())
                }
            )

            constructor(stockId: String, stockName: String): this(stockIds = listOf(stockId), stockNames = listOf(stockName))
        }
    }
}

/**
 * Returns an empty list for every non-stock variant, so callers need no type check.
 */
val ForumListType.stocks: List<com.privovio.superdaytraderk.internal.Stock>
    get() = when(this) {
        is ForumListType.Latest.Stock -> this.stocks
        is ForumListType.Popular.Stock -> this.stocks
        else -> emptyList()
    }
