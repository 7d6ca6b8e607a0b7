package com.privovio.superdaytraderk.stuff.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * ViewPager2 共用的 adapter：頁面由 [submitList] 給定。
 *
 * Item ids are the pages' [ViewPager2Item.id], so a page whose id stays in the new list keeps
 * its fragment and one whose id is gone has its fragment removed.
 */
class CommonFragmentStateAdapter : FragmentStateAdapter {

    constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

    constructor(fragment: Fragment) : super(fragment)

    constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(fragmentManager, lifecycle)

    private var items: List<ViewPager2Item> = emptyList()

    fun submitList(list: List<ViewPager2Item>) {
        items = list.toList()
        notifyDataSetChanged()
    }

    /**
     * [submitList], then [commitCallback] once the pages are set.
     */
    fun submitList(list: List<ViewPager2Item>, commitCallback: () -> Unit) {
        submitList(list)
        commitCallback()
    }

    /**
     * The page title at [position]; the default tab text of setupWithViewPager2.
     */
    fun getTitle(position: Int): String = items[position].title

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment = items[position].createFragment()

    override fun getItemId(position: Int): Long = items[position].id

    override fun containsItem(itemId: Long): Boolean = items.any { it.id == itemId }
}
