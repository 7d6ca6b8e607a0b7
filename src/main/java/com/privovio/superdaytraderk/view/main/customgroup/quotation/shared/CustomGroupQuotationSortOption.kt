/*
 * Lists the columns the custom-group quotation list can be sorted by, and gives each column the
 * rule for choosing the next CustomGroupQuotationStrategy from the current one. Every option
 * cycles the same way. From any strategy that belongs to another column it starts at Descend,
 * Descend moves to Ascend, and Ascend returns to Default. Feeding each result back into the next
 * call therefore walks a three-step loop.
 */
package com.privovio.superdaytraderk.view.main.customgroup.quotation.shared

/**
 * 自選股 - 報價排序
 */
enum class CustomGroupQuotationSortOption {

    /**
     * 依股票代號排序
     */
    StockId {
        // Example: starting from Default, three successive calls give StockId.Descend,
        // StockId.Ascend, then Default again.
        override fun getNextStrategy(sortStrategy: CustomGroupQuotationStrategy): CustomGroupQuotationStrategy {
            // Any strategy of another column, including Default, restarts this column at
            // descending, so switching columns never carries over the old direction.
            if (sortStrategy !is CustomGroupQuotationStrategy.StockId) {
                return CustomGroupQuotationStrategy.StockId.Descend
            }
            // The when is an expression with only these two branches, so it compiles only while
            // StockId has exactly these two cases; a new case would need a branch here.
            return when (sortStrategy) {
                CustomGroupQuotationStrategy.StockId.Ascend -> CustomGroupQuotationStrategy.Default
                CustomGroupQuotationStrategy.StockId.Descend -> CustomGroupQuotationStrategy.StockId.Ascend
            }
        }
    },

    /**
     * 依股價排序
     */
    Price {
        override fun getNextStrategy(sortStrategy: CustomGroupQuotationStrategy): CustomGroupQuotationStrategy {
            if (sortStrategy !is CustomGroupQuotationStrategy.Price) {
                return CustomGroupQuotationStrategy.Price.Descend
            }
            return when (sortStrategy) {
                CustomGroupQuotationStrategy.Price.Ascend -> CustomGroupQuotationStrategy.Default
                CustomGroupQuotationStrategy.Price.Descend -> CustomGroupQuotationStrategy.Price.Ascend
            }
        }
    },

    /**
     * 依報價漲跌排序
     */
    QuoteChanged {
        override fun getNextStrategy(sortStrategy: CustomGroupQuotationStrategy): CustomGroupQuotationStrategy {
            // The strategy family checked here is QuoteChange, which pairs with this QuoteChanged
            // option.
            if (sortStrategy !is CustomGroupQuotationStrategy.QuoteChange) {
                return CustomGroupQuotationStrategy.QuoteChange.Descend
            }
            return when (sortStrategy) {
                CustomGroupQuotationStrategy.QuoteChange.Ascend -> CustomGroupQuotationStrategy.Default
                CustomGroupQuotationStrategy.QuoteChange.Descend -> CustomGroupQuotationStrategy.QuoteChange.Ascend
            }
        }
    },

    /**
     * 依成交量排序
     */
    Volume {
        override fun getNextStrategy(sortStrategy: CustomGroupQuotationStrategy): CustomGroupQuotationStrategy {
            if (sortStrategy !is CustomGroupQuotationStrategy.Volume) {
                return CustomGroupQuotationStrategy.Volume.Descend
            }
            return when (sortStrategy) {
                CustomGroupQuotationStrategy.Volume.Ascend -> CustomGroupQuotationStrategy.Default
                CustomGroupQuotationStrategy.Volume.Descend -> CustomGroupQuotationStrategy.Volume.Ascend
            }
        }
    },

    /**
     * 依訊號排序
     */
    Signal {
        override fun getNextStrategy(sortStrategy: CustomGroupQuotationStrategy): CustomGroupQuotationStrategy {
            if (sortStrategy !is CustomGroupQuotationStrategy.Signal) {
                return CustomGroupQuotationStrategy.Signal.Descend
            }
            return when (sortStrategy) {
                // Ascend goes to Default rather than back to Descend, so a third call in a row
                // clears sorting by this column.
                CustomGroupQuotationStrategy.Signal.Ascend -> CustomGroupQuotationStrategy.Default
                CustomGroupQuotationStrategy.Signal.Descend -> CustomGroupQuotationStrategy.Signal.Ascend
            }
        }
    };

    // 下一循環的排序方式
    abstract fun getNextStrategy(sortStrategy: CustomGroupQuotationStrategy): CustomGroupQuotationStrategy
}
