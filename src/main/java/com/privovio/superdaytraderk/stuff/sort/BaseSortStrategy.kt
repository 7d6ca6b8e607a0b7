package com.privovio.superdaytraderk.stuff.sort

import android.widget.TextView
import com.privovio.superdaytraderk.R

/**
 * 列表排序方式：一個 comparator，加上欄位標題顯示的排序箭頭。
 */
abstract class BaseSortStrategy<T> {

    abstract val comparator: Comparator<T>

    /**
     * A stable sort: items the comparator finds equal keep their order.
     */
    fun sort(list: List<T>): List<T> = list.sortedWith(comparator)

    /**
     * Shows this strategy's arrow at the end of the header.
     */
    fun setSortDrawable(textView: TextView) {
        val drawableRes = when (this) {
            is AscendSortDrawable -> R.drawable.core_sort_ascend
            is DescendSortDrawable -> R.drawable.core_sort_descend
            else -> R.drawable.core_sort_unsorted
        }
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawableRes, 0)
    }
}
