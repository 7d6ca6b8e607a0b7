/*
 * Sets up a RecyclerView as a horizontal tag strip with no overscroll glow, no item animations and
 * spaced items. Every list passed in shares one module-level recycled-view pool, so tag views
 * scrolled off one list can be reused by another.
 */
package com.privovio.superdaytraderk.view.forum.tag

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.addDividerItemDecoration

/**
 * This one pool is shared by every RecyclerView passed to setTagRecyclerView. It keeps up to 20
 * spare views for view type 6553; other view types keep the pool's default limit.
 */
private val tagViewPool = RecyclerView.RecycledViewPool().apply {
    setMaxRecycledViews(6553, 20)
}

fun setTagRecyclerView(recyclerView: RecyclerView) {
    // An existing LinearLayoutManager, including a GridLayoutManager subclass, is kept with its
    // other settings and only turned horizontal.
    if (recyclerView.layoutManager is LinearLayoutManager) {
        (recyclerView.layoutManager as LinearLayoutManager).orientation =
            RecyclerView.HORIZONTAL
    } else {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context).apply {
            orientation = RecyclerView.HORIZONTAL
        }
    }
    recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
    recyclerView.itemAnimator = null
    recyclerView.addDividerItemDecoration(R.drawable.empty_divider_10dp)
    recyclerView.setRecycledViewPool(tagViewPool)
}
