/*
 * Styles vertical lists with drawable dividers and scrolls them back to their first item.
 */
package com.privovio.superdaytraderk.ext

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R

/**
 * 以 [drawableRes] 當作列表項目之間的分隔線 (垂直列表)。
 */
fun RecyclerView.addDividerItemDecoration(@DrawableRes drawableRes: Int) {
    val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
    // If the resource resolves to null, setDrawable is skipped and the decoration keeps its own
    // default divider.
    ContextCompat.getDrawable(context, drawableRes)?.let(decoration::setDrawable)
    addItemDecoration(decoration)
}

/**
 * 一般列表的分隔線
 */
fun RecyclerView.addListDividerDecoration() = addDividerItemDecoration(R.drawable.core_list_divider)

/**
 * 回到列表最上方
 */
fun RecyclerView.scrollToFirst() {
    // A LinearLayoutManager, GridLayoutManager included, puts item 0 flush with the top at offset
    // 0; any other manager only makes item 0 visible, wherever it lands.
    when (val manager = layoutManager) {
        is LinearLayoutManager -> manager.scrollToPositionWithOffset(0, 0)
        else -> scrollToPosition(0)
    }
}
