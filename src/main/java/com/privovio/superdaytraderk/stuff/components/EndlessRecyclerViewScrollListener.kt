package com.privovio.superdaytraderk.stuff.components

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 列表捲到接近底部時載入下一頁 (無限捲動)。
 *
 * @param visibleThreshold how many rows before the end the next page is asked for.
 */
abstract class EndlessRecyclerViewScrollListener(
    layoutManager: LinearLayoutManager,
    visibleThreshold: Int = 5
) : EndlessScrollListener(layoutManager, visibleThreshold)
