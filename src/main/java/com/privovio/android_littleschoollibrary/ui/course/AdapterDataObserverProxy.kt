/*
 * Wraps another AdapterDataObserver and forwards every callback, adding headerCount to each
 * position so changes in an inner list land on the right rows of a list that has header rows above
 * it.
 */
package com.privovio.android_littleschoollibrary.ui.course

import androidx.recyclerview.widget.RecyclerView

/**
 * Shifts every position that the adapter reports by [headerCount], for lists shown below header rows.
 */
class AdapterDataObserverProxy(
    private val observer: RecyclerView.AdapterDataObserver,
    private val headerCount: Int
) : RecyclerView.AdapterDataObserver() {
    /**
     * Whole-data changes carry no positions, so they pass through unshifted.
     */
    override fun onChanged() = observer.onChanged()

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int) =
        observer.onItemRangeChanged(positionStart + headerCount, itemCount)

    override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) =
        observer.onItemRangeChanged(positionStart + headerCount, itemCount, payload)

    override fun onItemRangeInserted(positionStart: Int, itemCount: Int) =
        observer.onItemRangeInserted(positionStart + headerCount, itemCount)

    override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) =
        observer.onItemRangeRemoved(positionStart + headerCount, itemCount)

    /**
     * Both ends shift: with headerCount 1, a move from 0 to 2 becomes 1 to 3.
     */
    override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) =
        observer.onItemRangeMoved(fromPosition + headerCount, toPosition + headerCount, itemCount)
}
