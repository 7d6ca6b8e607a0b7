/*
 * Binds forum list items to RecyclerView rows and picks a view holder from the item kind and the
 * tagged flag. getItemViewType maps each item to a ViewType ordinal, and onCreateViewHolder turns
 * that ordinal back into a holder. onBindViewHolder gives every holder one shared internal
 * listener. That listener turns the reported adapter position into the current item before it
 * forwards the event to the outside listener. DiffUtil comparisons come from
 * ForumListItemCallback.
 */
package com.privovio.superdaytraderk.view.forum.list

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article
import com.privovio.superdaytraderk.view.forum.list.viewholder.ForumListEvent
import com.privovio.superdaytraderk.view.forum.list.viewholder.ForumListViewHolder
import com.privovio.superdaytraderk.view.forum.list.viewholder.RegularArticleViewHolder
import com.privovio.superdaytraderk.view.forum.list.viewholder.RelatedStockViewHolder
import com.privovio.superdaytraderk.view.forum.list.viewholder.RetweetViewHolder
import com.privovio.superdaytraderk.view.forum.list.viewholder.TaggedRegularArticleViewHolder
import com.privovio.superdaytraderk.view.forum.list.viewholder.TaggedRetweetViewHolder

class ForumListAdapter(isTagged: Boolean,
                       val forumListEventListener: ForumListEventListener?) :
    ListAdapter<ForumListItem, ForumListViewHolder>(ForumListItemCallback()) {

    var isTagged: Boolean = isTagged
        set(value) {
            field = value
            // Marks every current row as changed so each one is bound again under the new flag.
            notifyItemRangeChanged(0, itemCount)
        }

    private val articleViewHolderEventListener = object : ForumListViewHolder.ForumListEventListener {
        override fun onEvent(event: ForumListEvent, position: Int) {
            // A stale or negative position, such as -1, is dropped here instead of reaching
            // getItem and throwing.
            if (position in 0 until itemCount)
                forumListEventListener?.onEvent(event, getItem(position))
        }
    }

    /**
     * Each constant builds its own holder, and its ordinal serves as the RecyclerView view type
     * id, so getItemViewType and onCreateViewHolder depend on the same constant order.
     */
    private enum class ViewType {
        Regular {
            override fun getViewHolder(viewGroup: ViewGroup): ForumListViewHolder = RegularArticleViewHolder(viewGroup)
        },
        RegularTagged {
            override fun getViewHolder(viewGroup: ViewGroup): ForumListViewHolder = TaggedRegularArticleViewHolder(viewGroup)
        },
        Retweet {
            override fun getViewHolder(viewGroup: ViewGroup): ForumListViewHolder = RetweetViewHolder(viewGroup)
        },
        RetweetTagged {
            override fun getViewHolder(viewGroup: ViewGroup): ForumListViewHolder = TaggedRetweetViewHolder(viewGroup)
        },
        RelatedStock {
            override fun getViewHolder(viewGroup: ViewGroup): ForumListViewHolder = RelatedStockViewHolder(viewGroup)
        };

        abstract fun getViewHolder(viewGroup: ViewGroup): ForumListViewHolder

        companion object {
            /**
             * Unknown ordinals fall back to Regular; for example, fromOrdinal(7) gives Regular
             * because only five constants exist.
             */
            fun fromOrdinal(ordinal: Int): ViewType = values().getOrNull(ordinal) ?: Regular
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ForumListViewHolder {
        return ViewType.fromOrdinal(viewType).getViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ForumListViewHolder, position: Int) {
        holder.bind(getItem(position), articleViewHolderEventListener)
    }

    override fun getItemViewType(position: Int): Int {
        // The when is exhaustive over the sealed item class, so a new row kind needs a ViewType
        // here, and the chosen constant's ordinal becomes the type id.
        return when (val forumListItem = getItem(position)) {
            is ForumListItem.Article -> getViewType(forumListItem.article, isTagged)
            is ForumListItem.RelatedStock -> ViewType.RelatedStock
        }.ordinal
    }

    override fun onViewRecycled(holder: ForumListViewHolder) {
        // Hands cleanup to the holder when RecyclerView recycles it.
        holder.recycle()
    }

    /**
     * Only retweets get separate layouts and every other article kind shares the regular one; for
     * example, a retweet with isTagged true maps to RetweetTagged.
     */
    private fun getViewType(article: Article, isTagged: Boolean): ViewType {
        return if (isTagged) {
            when (article) {
                is Article.Retweet -> ViewType.RetweetTagged
                else -> ViewType.RegularTagged
            }
        } else {
            when (article) {
                is Article.Retweet -> ViewType.Retweet
                else -> ViewType.Regular
            }
        }
    }
}
