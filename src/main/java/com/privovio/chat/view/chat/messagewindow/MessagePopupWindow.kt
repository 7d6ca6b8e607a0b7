/*
 * Popup menu shown below a message, listing CustomMenu items in a RecyclerView through
 * MenuItemListAdapter. show submits the menus before it calls showAsDropDown on the anchor.
 */
package com.privovio.chat.view.chat.messagewindow

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.privovio.integration.databinding.ChatLayoutMessagePopupWindowBinding

/**
 * 長按訊息時，在訊息旁出現的選單
 */
class MessagePopupWindow(context: Context) : PopupWindow(
    ViewGroup.LayoutParams.WRAP_CONTENT,
    ViewGroup.LayoutParams.WRAP_CONTENT
) {
    private val binding = ChatLayoutMessagePopupWindowBinding.inflate(LayoutInflater.from(context))
    private val adapter = MenuItemListAdapter()

    init {
        contentView = binding.root
        binding.messageMenuRecyclerView.adapter = adapter
        // Together with isFocusable, this lets a touch outside the window dismiss it.
        isOutsideTouchable = true
        isFocusable = true
    }

    fun show(anchor: View, menus: List<CustomMenu>) {
        adapter.submitList(menus)
        showAsDropDown(anchor)
    }
}
