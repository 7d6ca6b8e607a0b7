/*
 * Holds a stock's code, name and bullish or bearish stance as a Parcelable value, and derives a
 * chart image address from the code. The Builder turns an Article's stock tag list into these
 * objects all-or-nothing: if any entry lacks a code or a name, the whole result is null.
 */
package com.privovio.community.variable.forum.post.head

import android.os.Parcelable
import com.privovio.backend2.ocean.service.api.variable.Article
import kotlinx.parcelize.Parcelize

/**
 * 股票微型物件.
 */
@Parcelize
data class StockTag(
    /**股票代碼.*/
    val stockKey: String,
    /**股票名稱.*/
    val stockName: String,
    /**股票看多看空.*/
    val bullBear: BullBear = BullBear.NONE,
) : Parcelable {

    /**
     * Description: 利用股票代碼, 取得股票圖片網址.
     */
    val stockImageUrl: String
        get() {
            // The stock code is inserted into the path as it is, without encoding.
            return "https://www.stockchart.example//follow/static/t/images/stock/dayline/$stockKey.png"
        }

    /**看多看空.*/
    enum class BullBear {

        BULL {
            override val value: Int
                get() = 1
        },
        BEAR {
            override val value: Int
                get() = -1
        },
        NONE {
            override val value: Int
                get() = 0
        };

        abstract val value: Int
        companion object {
            fun getType(value: Int): BullBear {
                return when (value) {
                    1 -> BULL
                    -1 -> BEAR
                    // 0 and any other number, such as 2, map to NONE, so an unknown value never
                    // throws.
                    0 -> NONE
                    else -> NONE
                }
            }
        }

    }

    /**
     * 由文章建立股票微型物件清單.
     */
    class Builder {

        fun build(article: Article?): List<StockTag>? {
            // 1. article 為空
            return if(article == null) {
                null
            } else {
                // A missing stockTags list also yields null, while an empty list yields an empty
                // list.
                article.stockTags?.let { list ->
                    // 2. list 為空
                    if(list.isEmpty()) {
                        emptyList()
                    } else {
                        // 3. list 不為空
                        // 1. list 中有一個 stockTag 中屬性內容為空
                        list.filter { stockTag ->
                            stockTag.commKey == null || stockTag.commName == null
                        }.let { filterList ->
                            // 屬性不為空為 true
                            val isNormal = filterList.isEmpty()
                            // 1-1. 屬性為空, 回傳 null
                            if(!isNormal) null
                            else {
                                // This branch runs only when no entry lacks commKey or commName,
                                // which the !! below relies on; three valid entries give three
                                // StockTags in the same order, but one bad entry among three gives
                                // null.
                                val itemList = mutableListOf<StockTag>()
                                list?.forEach {
                                    // {commKey: 代碼, commName: 名稱, bullBear: StockTag.BullBear}
                                    val item = StockTag(stockKey = it.commKey!!, stockName = it.commName!!)
                                    // bullBear is not passed, so every built tag keeps the default
                                    // NONE.
                                    itemList.add(item)
                                }
                                itemList
                            }
                        }
                    }
                }
            }
        }

    }

}
