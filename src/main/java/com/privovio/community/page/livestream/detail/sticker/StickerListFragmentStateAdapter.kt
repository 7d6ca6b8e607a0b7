/*
 * Supplies the sticker pager's pages, one per entry in stickerFolders. Page 0 is always the
 * history page, and each later page shows the stickers of the folder named at that index.
 */
package com.privovio.community.page.livestream.detail.sticker

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.privovio.community.page.livestream.detail.sticker.item.StickerFragment

class StickerListFragmentStateAdapter : FragmentStateAdapter {

    /**
     * The owning fragment replaces this list and then calls notifyDataSetChanged itself, because
     * assigning it does not notify the pager.
     */
    var stickerFolders: List<String> = emptyList()

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(fragment: Fragment) : super(fragment)
    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
        fragmentManager,
        lifecycle
    )

    override fun getItemCount(): Int {
        return stickerFolders.size
    }

    override fun createFragment(position: Int): Fragment {
        // Index 0's name is never passed on and only reserves the history slot. An empty list
        // gives no pages, and a one-entry list gives just history.
        return if (position == 0) {
            StickerFragment.newHistory()
        } else {
            StickerFragment.newSticker(folderName = stickerFolders[position])
        }
    }
}
