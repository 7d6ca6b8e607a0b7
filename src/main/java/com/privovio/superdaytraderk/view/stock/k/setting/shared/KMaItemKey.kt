/*
 * Turns an item-based key function into an index-based one; an index outside items throws.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.shared

/**
 * 取key值
 */
class KMaItemKey(
    private val key: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }

}
