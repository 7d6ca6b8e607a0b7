package com.privovio.superdaytraderk.view.main.pickstock

import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockItem
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockSortOption
import com.privovio.superdaytraderk.view.main.pickstock.shared.PickStockStrategy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * The sortable headers of a pick-stock list: each tap on a header moves to the next strategy
 * (descending, ascending, back to the list's own order) and values that are not valid stay last.
 */
class PickStockSortTest {

    private val default = PickStockStrategy.getDefault(compareBy { it.order })

    private val items = listOf(
        PickStockItem(order = 0, stockId = "2454", value1ForSort = 3.0),
        PickStockItem(order = 1, stockId = "2330", value1ForSort = Double.NaN),
        PickStockItem(order = 2, stockId = "2317", value1ForSort = 5.0),
        PickStockItem(order = 3, stockId = "0050", value1ForSort = 3.0),
    )

    @Test
    fun tappingAValueHeaderCyclesDescendAscendAndBackWithInvalidValuesLast() {
        val first = PickStockSortOption.Value1.getNextStrategy(default, default)
        assertSame(PickStockStrategy.Value1.Descend, first)
        assertEquals(listOf("2317", "0050", "2454", "2330"), first.sort(items).map { it.stockId })

        val second = PickStockSortOption.Value1.getNextStrategy(first, default)
        assertSame(PickStockStrategy.Value1.Ascend, second)
        // Ties keep stock-id order in both directions; NaN is last either way.
        assertEquals(listOf("0050", "2454", "2317", "2330"), second.sort(items).map { it.stockId })

        val third = PickStockSortOption.Value1.getNextStrategy(second, default)
        assertSame(default, third)
        assertEquals(listOf("2454", "2330", "2317", "0050"), third.sort(items).map { it.stockId })

        // Another header starts over at descending.
        assertSame(PickStockStrategy.Price.Descend, PickStockSortOption.Price.getNextStrategy(first, default))
    }
}
