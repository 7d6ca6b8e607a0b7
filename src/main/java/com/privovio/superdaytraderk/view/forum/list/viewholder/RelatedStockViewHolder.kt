/*
 * Shows the stocks related to a named stock as a title and up to five tags, and reports a tap on a
 * tag as an event carrying that tag's position. Listeners are wired once in init, and bind later
 * shows or hides the same five tag views from a ForumListItem.RelatedStock.
 */
package com.privovio.superdaytraderk.view.forum.list.viewholder

import android.view.ViewGroup
import androidx.core.view.isVisible
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.databinding.ItemRelatedStocksBinding
import com.privovio.superdaytraderk.ext.layoutInflater
import com.privovio.superdaytraderk.view.forum.list.ForumListItem

class RelatedStockViewHolder(
    private val binding: ItemRelatedStocksBinding
) : ForumListViewHolder(binding.root) {

    init {
        with(binding) {
            val tagViewList = listOf(
                stockTagView1,
                stockTagView2,
                stockTagView3,
                stockTagView4,
                stockTagView5
            )

            tagViewList.forEachIndexed { index, tagView ->
                tagView.setOnClickListener {
                    // Only the position, 0 to 4, is sent, which matches the index of the stock
                    // that bind put on that tag.
                    sendForumListEvent(
                        ForumListEvent.ViewRelatedStock(index)
                    )
                }
            }
        }
    }

    constructor(viewGroup: ViewGroup) : this(
        binding = ItemRelatedStocksBinding.inflate(
            viewGroup.context.layoutInflater,
            viewGroup,
            false
        )
    )

    override fun bind(item: ForumListItem) {
        // The cast throws ClassCastException for any other item type, so this holder must be bound
        // only to RelatedStock items.
        with(item as ForumListItem.RelatedStock) {

            binding.relatedStockTitleTextView.text = itemView.context.getString(
                R.string.related_stock_title, stockName
            )

            val tagViewList = with(binding) {
                listOf(
                    stockTagView1,
                    stockTagView2,
                    stockTagView3,
                    stockTagView4,
                    stockTagView5
                )
            }

            val relatedStockList = relatedStocks

            // Tags without a matching stock are hidden
            for (index in tagViewList.indices) {
                val tagView = tagViewList[index]
                // getOrNull gives null past the end of the list. With three related stocks, tags 1
                // to 3 get an id and a name and tags 4 and 5 are hidden. Stocks after the fifth
                // never appear.
                val relatedStock = relatedStockList.getOrNull(index)

                // Visibility is set on every bind in both directions, so a tag hidden for a short
                // list shows again when a longer list is bound.
                tagView.isVisible = relatedStock != null
                relatedStock?.let { tagView.setTag(it.id, it.name) }
            }
        }
    }
}
