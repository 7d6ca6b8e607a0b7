/*
 * Defines the sort orders for pick-stock items as a sealed hierarchy. Each object carries the
 * comparator that orders the list and a marker interface for its ascend, descend or unsorted
 * drawable. Column families group an Ascend and a Descend object, so PickStockSortOption can test
 * membership with is checks. The private Default wraps whatever comparator is passed to
 * getDefault.
 */
package com.privovio.superdaytraderk.view.main.pickstock.shared

import com.privovio.superdaytraderk.ext.isValid
import com.privovio.superdaytraderk.stuff.sort.AscendSortDrawable
import com.privovio.superdaytraderk.stuff.sort.BaseSortStrategy
import com.privovio.superdaytraderk.stuff.sort.DescendSortDrawable
import com.privovio.superdaytraderk.stuff.sort.UnsortedSortDrawable
import kotlin.comparisons.compareValues
import kotlin.comparisons.naturalOrder
import kotlin.comparisons.nullsLast
import kotlin.comparisons.reverseOrder

sealed class PickStockStrategy : BaseSortStrategy<PickStockItem>() {

    /**
     * Because Default is private and sits outside every column family, it never matches an is
     * check in PickStockSortOption; as a data class, two instances wrapping the same comparator
     * are equal.
     */
    private data class Default(val myComparator: Comparator<PickStockItem>) : PickStockStrategy(), UnsortedSortDrawable {
        override val comparator: Comparator<PickStockItem> = myComparator
    }

    companion object {

        fun getDefault(comparator: Comparator<PickStockItem>): PickStockStrategy = Default(comparator)
    }

    sealed class StockId : PickStockStrategy() {
        object Ascend : StockId(), AscendSortDrawable {
            override val comparator: Comparator<PickStockItem> = Comparator { o1, o2 ->
                compareValues(o1.stockId, o2.stockId)
            }
        }

        /**
         * Descend swaps the arguments to compareValues instead of reversing a comparator.
         */
        object Descend : StockId(), DescendSortDrawable {
            override val comparator: Comparator<PickStockItem> = Comparator { o1, o2 ->
                compareValues(o2.stockId, o1.stockId)
            }
        }
    }

    // Invalid values are treated as null and always sorted last
    sealed class QuoteChange : PickStockStrategy() {
        object Ascend : QuoteChange(), AscendSortDrawable {
            override val comparator: Comparator<PickStockItem> =
                compareBy(nullsLast(naturalOrder())) { it.quoteChanged.takeIf(Double::isValid) }
        }

        object Descend : QuoteChange(), DescendSortDrawable {
            /**
             * nullsLast wraps reverseOrder, so only the valid values are reversed and invalid ones
             * still trail the list.
             */
            override val comparator: Comparator<PickStockItem> =
                compareBy(nullsLast(reverseOrder())) { it.quoteChanged.takeIf(Double::isValid) }
        }
    }

    sealed class Price : PickStockStrategy() {
        object Ascend : Price(), AscendSortDrawable {
            override val comparator: Comparator<PickStockItem> =
                compareBy(nullsLast(naturalOrder())) { it.price.takeIf(Double::isValid) }
        }

        object Descend : Price(), DescendSortDrawable {
            /**
             * Example: prices 3.0, invalid, 1.0 sort as 3.0, 1.0, invalid here, and as 1.0, 3.0,
             * invalid in Ascend.
             */
            override val comparator: Comparator<PickStockItem> =
                compareBy(nullsLast(reverseOrder())) { it.price.takeIf(Double::isValid) }
        }
    }

    sealed class Value1 : PickStockStrategy() {
        object Ascend : Value1(), AscendSortDrawable {
            /**
             * The explicit type arguments fix the key as Double?, so takeIf can yield null; ties,
             * including every invalid value, then fall back to stockId.
             */
            override val comparator: Comparator<PickStockItem> =
                compareBy<PickStockItem, Double?>(nullsLast(naturalOrder())) { it.value1ForSort.takeIf { value -> value.isValid() } }
                    .then(compareBy { it.stockId })
        }

        object Descend : Value1(), DescendSortDrawable {
            /**
             * The stockId tie-break stays ascending even in Descend, so items with equal values
             * keep the same relative order in both directions.
             */
            override val comparator: Comparator<PickStockItem> =
                compareBy<PickStockItem, Double?>(nullsLast(reverseOrder())) { it.value1ForSort.takeIf { value -> value.isValid() } }
                    .then(compareBy { it.stockId })
        }
    }

    sealed class Value2 : PickStockStrategy() {
        object Ascend : Value2(), AscendSortDrawable {
            override val comparator: Comparator<PickStockItem> =
                compareBy<PickStockItem, Double?>(nullsLast(naturalOrder())) { it.value2ForSort.takeIf { value -> value.isValid() } }
                    .then(compareBy { it.stockId })
        }

        /**
         * Same rules as Value1, keyed on value2ForSort.
         */
        object Descend : Value2(), DescendSortDrawable {
            override val comparator: Comparator<PickStockItem> =
                compareBy<PickStockItem, Double?>(nullsLast(reverseOrder())) { it.value2ForSort.takeIf { value -> value.isValid() } }
                    .then(compareBy { it.stockId })
        }
    }
}
