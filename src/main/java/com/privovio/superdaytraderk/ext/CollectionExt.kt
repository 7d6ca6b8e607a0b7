/*
 * Small list helpers: a size check, a first-match index lookup and a binary search that returns
 * the element rather than its index.
 */
package com.privovio.superdaytraderk.ext

fun <T> Collection<T>.isSingle(): Boolean {
    return this.size == 1
}

fun <T> List<T>.indexOrNull(predicate: (T) -> Boolean): Int? {
    this.forEachIndexed { index, t ->
        if (predicate(t)) {
            // Returns at the first match, so with duplicates the lowest index wins.
            return index
        }
    }
    return null
}

fun<T, K : Comparable<K>> List<T>.binarySearchByKey(
    key: K,
    fromIndex: Int = 0,
    toIndex: Int = this.size,
    selector: (T) -> K
): T? {
    // The range must be sorted ascending by selector; if several elements share the key, which of
    // them is found is not defined.
    val index = binarySearch(fromIndex, toIndex) {
        compareValues(selector(it), key)
    }

    return if (index >= 0) {
        get(index)
    } else {
        null
    }
}
