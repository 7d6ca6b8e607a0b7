package com.privovio.superdaytraderk.view.forum.list.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.view.forum.list.ForumListItem

/**
 * Base class for the ViewHolders in Forum List
 */
abstract class ForumListViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Events without data, such as ToggleFollowing, identify their item only through position.
     */
    interface ForumListEventListener {
        fun onEvent(event: ForumListEvent, position: Int)
    }

    private var forumListEventListener: ForumListEventListener? = null

    fun bind(
        item: ForumListItem,
        forumListEventListener: ForumListEventListener?
    ) {
        // The listener is stored before binding, so events sent during bind reach the new
        // listener.
        this.forumListEventListener = forumListEventListener
        bind(item)
    }

    /**
     * Bind the view with the item data
     */
    abstract fun bind(item: ForumListItem)

    /**
     * Send event into [forumListEventListener]
     */
    protected fun sendForumListEvent(event: ForumListEvent) {
        // bindingAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder is unbound
        // or being laid out, and it is passed on unchanged.
        forumListEventListener?.onEvent(event, bindingAdapterPosition)
    }

    /**
     * Called when the view is in RecyclerView recycle bin.
     */
    open fun recycle() {
        // After this, sendForumListEvent does nothing until the next bind sets a listener.
        forumListEventListener = null
    }
}
