/*
 * Pager pages keyed by folder id: HISTORY_FOLDER_ID gives the history page and any other id gives
 * a folder page. getItemId and containsItem use the folder id, so FragmentStateAdapter keeps the
 * fragments of ids that survive a submit and drops those of removed ids.
 */
package com.privovio.chat.view.sticker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 貼圖面板的頁：[folderIds] 中的 [StickerContainerFragment.HISTORY_FOLDER_ID] 是最近用過的，其他是各貼圖組
 */
class StickersPagerAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private var folderIds: List<Int>
) : FragmentStateAdapter(fm, lifecycle) {

    fun submit(list: List<Int>) {
        folderIds = list
        // This makes the pager ask again for ids and counts; which fragments are kept follows
        // containsItem.
        notifyDataSetChanged()
    }

    override fun getItemCount() = folderIds.size

    override fun getItemId(position: Int) = folderIds[position].toLong()

    override fun containsItem(itemId: Long) = folderIds.any { it.toLong() == itemId }

    override fun createFragment(position: Int): Fragment = when (val folderId = folderIds[position]) {
        StickerContainerFragment.HISTORY_FOLDER_ID -> StickerHistoryPagerFragment.newInstance()
        else -> StickerFolderPagerFragment.newInstance(folderId)
    }
}
