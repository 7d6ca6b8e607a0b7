package com.privovio.superdaytraderk.ext

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.privovio.superdaytraderk.stuff.viewpager.CommonFragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 把 TabLayout 與 ViewPager2 連動。
 *
 * The pager's adapter must be set first. By default a tab shows its page's title when the
 * adapter is a [CommonFragmentStateAdapter], and no text otherwise.
 */
fun TabLayout.setupWithViewPager2(
    viewPager2: ViewPager2,
    createTabTitle: (tab: TabLayout.Tab, position: Int) -> Unit = { tab, position ->
        (viewPager2.adapter as? CommonFragmentStateAdapter)?.let { tab.text = it.getTitle(position) }
    }
): TabLayoutMediator {
    return TabLayoutMediator(this, viewPager2) { tab, position ->
        createTabTitle(tab, position)
    }.also { it.attach() }
}

/**
 * 選取 tag 等於 [tag] 的分頁；沒有這個分頁時不變。
 */
fun <T> TabLayout.selectTabByTag(tag: T) {
    (0 until tabCount)
        .mapNotNull { getTabAt(it) }
        .firstOrNull { it.tag == tag }
        ?.select()
}

/**
 * 分頁可以橫向捲動時，在還有內容的一側顯示提示。
 *
 * [startScrollHintView] shows while the tabs can scroll towards the start, [endScrollHintView]
 * while they can scroll towards the end.
 */
fun TabLayout.applyScrollHint(startScrollHintView: View, endScrollHintView: View) {
    val update = {
        startScrollHintView.visibility = if (canScrollHorizontally(-1)) View.VISIBLE else View.INVISIBLE
        endScrollHintView.visibility = if (canScrollHorizontally(1)) View.VISIBLE else View.INVISIBLE
    }
    setOnScrollChangeListener { _, _, _, _, _ -> update() }
    addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> update() }
    update()
}
