/*
 * Shows a message's popup menu as a RecyclerView list of CustomMenu items. Each row displays the
 * item's showText and, when tapped, passes the tapped row view to that item's onClickEvent.
 * DiffUtil works out which rows change when a new list is submitted.
 */
package com.privovio.chat.view.chat.messagewindow

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.privovio.integration.databinding.ChatLayoutMenuViewHolderBinding

/**
 * Menu items of a message
 */
class MenuItemListAdapter : ListAdapter<CustomMenu, MenuItemListAdapter.MenuViewHolder>(
    object : DiffUtil.ItemCallback<CustomMenu>() {
        /**
         * Items are matched by their label alone, so two entries with the same showText count as
         * the same row.
         */
        override fun areItemsTheSame(oldItem: CustomMenu, newItem: CustomMenu): Boolean {
            return oldItem.showText == newItem.showText
        }

        override fun areContentsTheSame(oldItem: CustomMenu, newItem: CustomMenu): Boolean {
            // Relies on CustomMenu's equals to decide whether a matched row must be rebound.
            return oldItem == newItem
        }
    }
) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        return MenuViewHolder.create(parent)
    }

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bindData(getItem(position))
    }

    class MenuViewHolder(private val binding: ChatLayoutMenuViewHolderBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bindData(menuData: CustomMenu) {
            // The listener is set again on every bind, so a recycled holder calls the current
            // item's handler rather than the one it was first bound to.
            itemView.setOnClickListener {
                menuData.onClickEvent(it)
            }
            binding.chatMenuTextView.text = menuData.showText
        }

        companion object {
            fun create(parent: ViewGroup): MenuViewHolder {
                // attachToParent is false because RecyclerView adds the item view to the list
                // itself.
                val binding = ChatLayoutMenuViewHolderBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MenuViewHolder(binding)
            }
        }
    }
}
