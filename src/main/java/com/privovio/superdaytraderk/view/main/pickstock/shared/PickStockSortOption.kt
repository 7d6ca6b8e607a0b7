/*
 * Each sort option turns the current PickStockStrategy into the next one when its column is chosen
 * again. The cycle goes descending, then ascending, then a default the caller supplies. Every
 * option runs the same three-step cycle against its own strategy family, so a caller keeps one
 * current strategy and passes it back in on each call.
 */
package com.privovio.superdaytraderk.view.main.pickstock.shared

enum class PickStockSortOption {
    StockId {
        override fun getNextStrategy(
            sortStrategy: PickStockStrategy,
            default: PickStockStrategy
        ): PickStockStrategy {
            // Any strategy outside the StockId family, including the default, starts this column
            // at Descend; for example, switching from Price.Ascend to this option gives
            // StockId.Descend.
            if (sortStrategy !is PickStockStrategy.StockId) {
                return PickStockStrategy.StockId.Descend
            }

            // The smart cast makes this when exhaustive over the two StockId objects: Descend
            // moves to Ascend and Ascend returns default, so three calls in a row give Descend,
            // Ascend, default.
            return when (sortStrategy) {
                PickStockStrategy.StockId.Ascend -> default
                PickStockStrategy.StockId.Descend -> PickStockStrategy.StockId.Ascend
            }
        }
    },
    Price {
        override fun getNextStrategy(
            sortStrategy: PickStockStrategy,
            default: PickStockStrategy
        ): PickStockStrategy {
            if (sortStrategy !is PickStockStrategy.Price) {
                return PickStockStrategy.Price.Descend
            }

            return when (sortStrategy) {
                PickStockStrategy.Price.Ascend -> default
                PickStockStrategy.Price.Descend -> PickStockStrategy.Price.Ascend
            }
        }
    },
    QuoteChanged {
        override fun getNextStrategy(
            sortStrategy: PickStockStrategy,
            default: PickStockStrategy
        ): PickStockStrategy {
            // The option name QuoteChanged pairs with the strategy family QuoteChange.
            if (sortStrategy !is PickStockStrategy.QuoteChange) {
                return PickStockStrategy.QuoteChange.Descend
            }

            return when (sortStrategy) {
                PickStockStrategy.QuoteChange.Ascend -> default
                PickStockStrategy.QuoteChange.Descend -> PickStockStrategy.QuoteChange.Ascend
            }
        }
    },
    Value1 {
        override fun getNextStrategy(
            sortStrategy: PickStockStrategy,
            default: PickStockStrategy
        ): PickStockStrategy {
            if (sortStrategy !is PickStockStrategy.Value1) {
                return PickStockStrategy.Value1.Descend
            }

            return when (sortStrategy) {
                PickStockStrategy.Value1.Ascend -> default
                PickStockStrategy.Value1.Descend -> PickStockStrategy.Value1.Ascend
            }
        }
    },
    Value2 {
        override fun getNextStrategy(
            sortStrategy: PickStockStrategy,
            default: PickStockStrategy
        ): PickStockStrategy {
            if (sortStrategy !is PickStockStrategy.Value2) {
                return PickStockStrategy.Value2.Descend
            }

            return when (sortStrategy) {
                PickStockStrategy.Value2.Ascend -> default
                PickStockStrategy.Value2.Descend -> PickStockStrategy.Value2.Ascend
            }
        }
    },
    ;

    /**
     * The default is returned only after Ascend, so the caller decides what the unsorted state is,
     * and the next call starts the cycle over at Descend.
     */
    abstract fun getNextStrategy(
        sortStrategy: PickStockStrategy,
        default: PickStockStrategy
    ): PickStockStrategy

}
