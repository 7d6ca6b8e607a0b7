/*
 * Adapts an (index, item) key function into a lookup by index alone, reading the item from items.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

internal class ItemsIndexedKey(
    private val key: ((index: Int, item: Any?) -> Any),
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(index, items[index])
}
