/*
 * Binds one row of the search list, which shows either a search-history entry or a search-result
 * entry, chosen by Status. onBindContent sets a row click and calls setStyle for colours and
 * add-button visibility. It then binds the layout that matches the Status to the same itemView,
 * fills in the key and name, and wires the add touch area. Both callbacks go to IClickSearchEntry
 * with the entry's key, name, language and market type, and the add tap also passes the status. A
 * Status that is neither History nor Search gets only the row click, with no style or text set.
 */
package com.privovio.cunstomgroup.recyclerview.search

import android.content.res.ColorStateList
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.privovio.cunstomgroup.stylesetting.search.SearchViewStyle
import com.privovio.integration.databinding.LayoutSearchHistoryHolderBinding
import com.privovio.integration.databinding.LayoutSearchResultHolderBinding

/**
 * The view must hold the layout that matches the Status it is later bound with, because each
 * branch binds it as that layout.
 */
class SearchViewHolder(
    view: View,
    private val clickListener: IClickSearchEntry,
    private val isShowAddButton: Boolean
) :
    RecyclerView.ViewHolder(view) {
    fun onBindContent(
        position: Int,
        status: Status,
        entry: SearchEntry,
        styleSetting: SearchViewStyle
    ) {
        with(itemView) {
            // This is set before the status checks, so every row is clickable whatever its Status.
            setOnClickListener { clickListener.onClick(entry.key, entry.name, entry.language, entry.marketType) }
            // setStyle binds the same itemView again on its own, choosing the history or result
            // colours with the same Status test used below.
            setStyle(status, styleSetting)

            if (status is Status.History) {
                val binding = LayoutSearchHistoryHolderBinding.bind(this)

                binding.historyEntryKeyTextView.text = entry.key
                binding.historyEntryNameTextView.text = entry.name

                // This replaces any add listener from a previous bind. When isShowAddButton is
                // false, setStyle has already made this touch view gone, so it takes no taps.
                binding.historyAddStockTouchView.setOnClickListener {
                    clickListener.onImageClick(status, entry.key, entry.name, entry.language, entry.marketType)
                }
            } else if (status is Status.Search) {
                val binding = LayoutSearchResultHolderBinding.bind(this)

                binding.searchEntryKeyTextView.text = entry.key
                binding.searchEntryNameTextView.text = entry.name

                binding.addStockTouchView.setOnClickListener {
                    clickListener.onImageClick(status, entry.key, entry.name, entry.language, entry.marketType)
                }
            }
        }
    }

    /**
     * Picks historyCellStyle or searchResultCellStyle by Status and applies the same four settings
     * from it: name text colour, key text colour, row background and add-icon tint.
     */
    private fun setStyle(status: Status, styleSetting: SearchViewStyle) {
        if (status is Status.History) {
            val binding = LayoutSearchHistoryHolderBinding.bind(itemView)
            binding.historyEntryNameTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    styleSetting.historyCellStyle.stockNameTextColor
                )
            )
            binding.historyEntryKeyTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    styleSetting.historyCellStyle.stockKeyTextColor
                )
            )
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    styleSetting.historyCellStyle.backgroundColor
                )
            )

            binding.historyAddStockImageView.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context,
                        styleSetting.historyCellStyle.addStockIconColor
                    )
                )

            // The icon and its touch area are shown or hidden together, so with isShowAddButton
            // false both become gone and the add tap cannot be reached.
            binding.historyAddStockImageView.isVisible = isShowAddButton
            binding.historyAddStockTouchView.isVisible = isShowAddButton
        } else if (status is Status.Search) {
            val binding = LayoutSearchResultHolderBinding.bind(itemView)
            binding.searchEntryNameTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    styleSetting.searchResultCellStyle.stockNameTextColor
                )
            )
            binding.searchEntryKeyTextView.setTextColor(
                ContextCompat.getColor(
                    itemView.context,
                    styleSetting.searchResultCellStyle.stockKeyTextColor
                )
            )
            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    styleSetting.searchResultCellStyle.backgroundColor
                )
            )
            binding.addStockImageView.imageTintList =
                ColorStateList.valueOf(
                    ContextCompat.getColor(
                        itemView.context,
                        styleSetting.searchResultCellStyle.addStockIconColor
                    )
                )
            // The same rule as for history rows, applied to the result layout's add icon and its
            // touch area.
            binding.addStockImageView.isVisible = isShowAddButton
            binding.addStockTouchView.isVisible = isShowAddButton
        }
    }
}
