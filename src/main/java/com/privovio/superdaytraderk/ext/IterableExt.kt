/*
 * List helpers: replaceWhile maps every element that matches the predicate and leaves the rest
 * unchanged, findOrDefault returns the first match or the default, and applyEach runs the block
 * with each element as receiver.
 */
package com.privovio.superdaytraderk.ext

inline fun <reified T> Iterable<T>.replaceWhile(
    predicate: (T) -> Boolean,
    transform: (T) -> T
): List<T> = map { item ->
    if (predicate(item)) {
        transform(item)
    } else {
        item
    }
}


inline fun <reified T> Iterable<T>.findOrDefault(default: T, predicate: (T) -> Boolean): T =
    firstOrNull(predicate) ?: default

inline fun <reified T> Iterable<T>.applyEach(block: T.() -> Unit) {
    for (i in this) {
        i.block()
    }
}
