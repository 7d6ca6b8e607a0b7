package com.privovio.superdaytraderk.view.forum.list.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase.Article
import com.privovio.superdaytraderk.view.forum.tag.StockTagItem
import com.privovio.superdaytraderk.view.forum.tag.TagAdapter
import com.privovio.superdaytraderk.view.forum.tag.TagEvent
import com.privovio.superdaytraderk.view.forum.tag.setTagRecyclerView

/**
 * Base for article view holders that show an article's stock tags in a nested RecyclerView. A
 * subclass calls initTagRecyclerView with a container, which replaces the container's children
 * with a new RecyclerView wired to the holder's tagAdapter. bindTag then submits that article's
 * tags. TagEvent.ViewStock taps become ForumListEvent.ViewStock, and every other tag event is
 * ignored.
 */
abstract class TaggedForumListViewHolder(itemView: View) : ArticleViewHolder(itemView) {

    /**
     * Created lazily on first use, from either bindTag or createTagRecyclerView, and then shared
     * by both, so each holder has one adapter.
     */
    private val tagAdapter by lazy {
        TagAdapter { tagEvent, mentionTag ->
            when (tagEvent) {
                TagEvent.ViewStock -> {
                    sendForumListEvent(ForumListEvent.ViewStock(mentionTag.stockId, mentionTag.stockName))
                }
                else -> Unit
            }
        }
    }

    private lateinit var tagRecyclerView: RecyclerView

    /**
     * This touches only the adapter, so it runs even before initTagRecyclerView, but nothing shows
     * until the RecyclerView is attached.
     */
    fun bindTag(item: Article) {
        tagAdapter.submitList(
            item.stockTags
                .filter {
                    // Tags keyed "TWA00" are left out. Each remaining tag maps commKey to stockId
                    // and commName to stockName.
                    it.commKey != "TWA00"
                }
                .map {
                    StockTagItem(
                        stockId = it.commKey,
                        stockName = it.commName
                    )
                }
        )
    }

    protected fun initTagRecyclerView(viewGroup: ViewGroup) {
        // Clearing the container first means repeated calls leave exactly one tag RecyclerView
        // instead of stacking them.
        viewGroup.removeAllViews()

        tagRecyclerView = createTagRecyclerView(viewGroup.context)

        viewGroup.addView(tagRecyclerView)
    }

    private fun createTagRecyclerView(context: Context): RecyclerView {
        return RecyclerView(context)
            .apply {
                // setTagRecyclerView is applied before the adapter is assigned.
                setTagRecyclerView(this)

                adapter = tagAdapter
            }
    }
}
