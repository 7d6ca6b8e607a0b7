/*
 * Stateless singleton that fits wherever an (Any?) -> Any? key function is expected.
 */
package com.privovio.superdaytraderk.view.stock.k.setting.shared

/**
 * 不論項目為何皆回傳 null
 */
object KMaNoItemKey : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return null
    }
}
