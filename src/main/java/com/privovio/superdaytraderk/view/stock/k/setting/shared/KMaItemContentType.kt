/*
 * Turns an item-based contentType function into an index-based one; an index outside items throws.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.shared

/**
 * 取得 contentType
 */
class KMaItemContentType(
    private val contentType: (item: Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }

}
