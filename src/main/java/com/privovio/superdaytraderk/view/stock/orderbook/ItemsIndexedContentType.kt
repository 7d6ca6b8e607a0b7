package com.privovio.superdaytraderk.view.stock.orderbook

internal class ItemsIndexedContentType(
    private val items: List<Any?>
) : (Int) -> Any? {
    // No content type is used; the item is only read.
    override fun invoke(index: Int): Any? {
        // The index must be within items, or this read throws.
        items[index]
        return null
    }
}
