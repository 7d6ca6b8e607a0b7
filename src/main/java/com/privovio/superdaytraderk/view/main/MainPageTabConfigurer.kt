/*
 * Fills each TabLayout tab from the MainPage at the same position, inflating a custom tab view and
 * setting its icon, its text and its tag to the page title.
 */
package com.privovio.superdaytraderk.view.main

import android.widget.ImageView
import android.widget.TextView

import com.privovio.superdaytraderk.R
import com.google.android.material.tabs.TabLayout

/**
 * Config [TabLayout] tab instance.
 */
internal class MainPageTabConfigurer(
    private val pages: List<MainPage>
) : (TabLayout.Tab, Int) -> Unit {

    override fun invoke(tab: TabLayout.Tab, position: Int) {
        // The position indexes pages directly, so pages must hold at least as many entries as
        // there are tabs.
        val page = pages[position]
        tab.tag = page.title
        tab.setCustomView(R.layout.layout_main_page_tab_view)
        tab.customView?.findViewById<ImageView>(R.id.tab_icon_imageView)?.apply {
            setImageResource(page.icon)
        }
        tab.customView?.findViewById<TextView>(R.id.tab_text_textView)?.apply {
            text = page.title
        }
    }
}
