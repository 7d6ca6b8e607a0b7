/*
 * Shows a list of latest-article items in a RecyclerView and updates it by diffing new lists
 * against the old one. Each bound holder gets a callback that takes a position and an event. The
 * adapter turns that position back into the current item before calling the listener it was given.
 * Holders are built with the shared fragment manager and lifecycle, and they are told to release
 * their state when they are recycled.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.latest

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

class DayTradeKArticleLatestAdapter(private val fragmentManager: FragmentManager,
                                    private val lifecycle: Lifecycle,
                                    private val onItemEventListener : (DayTradeKArticleLatestEvent,
                                                                       DayTradeArticleLatestItem)->Unit)
  : ListAdapter<DayTradeArticleLatestItem,DayTradeKArticleLatestViewHolder>(object : DiffUtil.ItemCallback<DayTradeArticleLatestItem>(){
    override fun areItemsTheSame(oldItem: DayTradeArticleLatestItem, newItem: DayTradeArticleLatestItem): Boolean {
        // Items count as the same row only when their articleId matches, so a changed title on the
        // same id is treated as a content change, not as a remove plus an insert.
        return oldItem.articleId == newItem.articleId
    }

    override fun areContentsTheSame(oldItem: DayTradeArticleLatestItem, newItem: DayTradeArticleLatestItem): Boolean {
        // This uses equals(), so any difference it detects causes a rebind of that row.
        return oldItem == newItem
    }


}){

    private val onPositionEventListener : (Int,DayTradeKArticleLatestEvent) ->Unit={position,e ->
        if(position in 0 until itemCount){
            // The item is read when the event fires, not captured at bind time, so the listener
            // gets whatever item currently sits at that position.
            val item = getItem(position)
            onItemEventListener.invoke(e,item)
        }

    }
    override fun onCreateViewHolder(parent: ViewGroup,  viewType: Int): DayTradeKArticleLatestViewHolder {
        return DayTradeKArticleLatestViewHolder(fragmentManager,lifecycle,parent)
    }

    override fun onBindViewHolder(holder: DayTradeKArticleLatestViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item,onPositionEventListener)
    }

    override fun onViewRecycled(holder: DayTradeKArticleLatestViewHolder) {
        holder.recycle()
    }
}
