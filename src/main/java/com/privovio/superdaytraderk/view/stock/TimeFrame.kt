/*
 * Four time frames acting as CustomTab entries; pageIndex is each entry's declaration position,
 * from zero.
 */
package com.privovio.superdaytraderk.view.stock

import com.privovio.superdaytraderk.view.stock.tab.CustomTab

enum class TimeFrame(override val tabName: String) : CustomTab {
    LINE("走勢"),
    MIN1("1分"),
    MIN5("5分"),
    DAY("日線");

    val pageIndex = ordinal

    companion object {
        val all by lazy { values().toList() }
    }
}
