/*
 * Defines the sort orders for the custom group quotation list as a sealed family of singleton
 * strategies, each of which supplies a Comparator over CustomGroupQuotationItem through
 * BaseSortStrategy. Default keeps the items' own order value. Each sortable column (quote change,
 * volume, stock id, price and signal) has one Ascend and one Descend object, marked with the
 * matching sort drawable interface. The numeric and signal comparators push absent values to the
 * end in both directions instead of mirroring them.
 */
package com.privovio.superdaytraderk.view.main.customgroup.quotation.shared

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.internal.StockSignal
import com.privovio.superdaytraderk.stuff.sort.AscendSortDrawable
import com.privovio.superdaytraderk.stuff.sort.BaseSortStrategy
import com.privovio.superdaytraderk.stuff.sort.DescendSortDrawable
import com.privovio.superdaytraderk.stuff.sort.UnsortedSortDrawable
import kotlin.comparisons.compareValues
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast
import kotlin.comparisons.reverseOrder

/**
 * 自訂排序策略
 */
sealed class CustomGroupQuotationStrategy : BaseSortStrategy<CustomGroupQuotationItem>() {
    /**
     * 預設排序
     */
    object Default : CustomGroupQuotationStrategy(), UnsortedSortDrawable {
        /**
         * Sorts by each item's order field, so the list keeps the sequence it was given.
         */
        override val comparator: Comparator<CustomGroupQuotationItem> =
            Comparator { o1, o2 -> compareValues(o1.order, o2.order) }
    }

    /**
     * 漲跌幅排序
     */
    sealed class QuoteChange : CustomGroupQuotationStrategy() {
        /**
         * 小到大
         */
        object Ascend : QuoteChange(), AscendSortDrawable {
            /**
             * nullsLast puts nulls after every non-null value whatever the inner order is, so
             * absent values stay at the bottom in both directions.
             */
            private val nullsComparator: Comparator<Double?> = nullsLast(naturalOrder())
            /**
             * A quote change that fails isValid becomes null here and therefore sorts last. For
             * example, 3.2, an invalid value and -1.5 sort as -1.5, 3.2, invalid.
             */
            override val comparator: Comparator<CustomGroupQuotationItem> = Comparator { o1, o2 ->
                nullsComparator.compare(
                    o1.quoteChanged.takeIf { it.isValid() },
                    o2.quoteChanged.takeIf { it.isValid() },
                )
            }
        }

        /**
         * 大到小
         */
        object Descend : QuoteChange(), DescendSortDrawable {
            /**
             * reverseOrder flips only the non-null values. The same three values sort as 3.2,
             * -1.5, invalid, so this is not simply the reverse of Ascend.
             */
            private val nullsComparator: Comparator<Double?> = nullsLast(reverseOrder())
            override val comparator: Comparator<CustomGroupQuotationItem> = Comparator { o1, o2 ->
                nullsComparator.compare(
                    o1.quoteChanged.takeIf { it.isValid() },
                    o2.quoteChanged.takeIf { it.isValid() },
                )
            }
        }
    }

    /**
     * 成交量排序
     */
    sealed class Volume : CustomGroupQuotationStrategy() {
        /**
         * 小到大
         */
        object Ascend : Volume(), AscendSortDrawable {
            /**
             * Same null handling as the quote change comparators, applied to volume.
             */
            private val nullsComparator: Comparator<Double?> = nullsLast(naturalOrder())
            override val comparator: Comparator<CustomGroupQuotationItem> = Comparator { o1, o2 ->
                nullsComparator.compare(
                    o1.volume.takeIf { it.isValid() },
                    o2.volume.takeIf { it.isValid() },
                )
            }
        }

        /**
         * 大到小
         */
        object Descend : Volume(), DescendSortDrawable {
            /**
             * Large volumes come first, and invalid or null volumes still sort last.
             */
            private val nullsComparator: Comparator<Double?> = nullsLast(reverseOrder())
            override val comparator: Comparator<CustomGroupQuotationItem> = Comparator { o1, o2 ->
                nullsComparator.compare(
                    o1.volume.takeIf { it.isValid() },
                    o2.volume.takeIf { it.isValid() },
                )
            }
        }
    }

    /**
     * 股票代號排序
     */
    sealed class StockId : CustomGroupQuotationStrategy() {
        /**
         * 小到大
         */
        object Ascend : StockId(), AscendSortDrawable {
            /**
             * Stock ids are compared with their natural ordering, with no validity filtering.
             */
            override val comparator: Comparator<CustomGroupQuotationItem> =
                Comparator { o1, o2 -> compareValues(o1.stockId, o2.stockId) }
        }

        /**
         * 大到小
         */
        object Descend : StockId(), DescendSortDrawable {
            /**
             * Swapping o1 and o2 reverses the ordering for every pair of ids.
             */
            override val comparator: Comparator<CustomGroupQuotationItem> =
                Comparator { o1, o2 -> compareValues(o2.stockId, o1.stockId) }
        }
    }

    /**
     * 股價排序
     */
    sealed class Price : CustomGroupQuotationStrategy() {
        /**
         * 小到大
         */
        object Ascend : Price(), AscendSortDrawable {
            /**
             * Same null handling as the quote change comparators, applied to price.
             */
            private val nullsComparator: Comparator<Double?> = nullsLast(naturalOrder())
            override val comparator: Comparator<CustomGroupQuotationItem> = Comparator { o1, o2 ->
                nullsComparator.compare(
                    o1.price.takeIf { it.isValid() },
                    o2.price.takeIf { it.isValid() },
                )
            }
        }

        /**
         * 大到小
         */
        object Descend : Price(), DescendSortDrawable {
            /**
             * High prices come first, and invalid or null prices remain at the end.
             */
            private val nullsComparator: Comparator<Double?> = nullsLast(reverseOrder())
            override val comparator: Comparator<CustomGroupQuotationItem> = Comparator { o1, o2 ->
                nullsComparator.compare(
                    o1.price.takeIf { it.isValid() },
                    o2.price.takeIf { it.isValid() },
                )
            }
        }
    }

    /**
     * 訊號排序，依訊號優先度，無訊號排最後
     */
    sealed class Signal : CustomGroupQuotationStrategy() {
        /**
         * 小到大
         */
        object Ascend : Signal(), AscendSortDrawable {
            /**
             * Items with no stockSignal have a null priority and sort after all items that have a
             * signal. Lower priority numbers come first.
             */
            private val nullsComparator: Comparator<Int?> = nullsLast(naturalOrder())
            override val comparator: Comparator<CustomGroupQuotationItem> = Comparator { o1, o2 ->
                nullsComparator.compare(
                    o1.stockSignal?.priority,
                    o2.stockSignal?.priority,
                )
            }
        }

        /**
         * 大到小
         */
        object Descend : Signal(), DescendSortDrawable {
            /**
             * Higher priority numbers come first, and items without a signal still sort last
             * rather than first.
             */
            private val nullsComparator: Comparator<Int?> = nullsLast(reverseOrder())
            override val comparator: Comparator<CustomGroupQuotationItem> = Comparator { o1, o2 ->
                nullsComparator.compare(
                    o1.stockSignal?.priority,
                    o2.stockSignal?.priority,
                )
            }
        }
    }
}
