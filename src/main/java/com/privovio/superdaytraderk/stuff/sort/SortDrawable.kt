package com.privovio.superdaytraderk.stuff.sort

/*
 * 排序方向的標記：a [BaseSortStrategy] that also implements one of these shows its arrow in the
 * sorted column's header.
 */

/** 由小到大 */
interface AscendSortDrawable

/** 由大到小 */
interface DescendSortDrawable

/** 未排序 (預設順序) */
interface UnsortedSortDrawable
