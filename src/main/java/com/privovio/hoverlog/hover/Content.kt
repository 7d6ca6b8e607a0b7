package com.privovio.hoverlog.hover

import android.view.View

/**
 * 懸浮選單中一頁的內容
 */
interface Content {
    /**
     * The view shown while this content is selected.
     */
    fun getView(): View

    /**
     * True when the content fills the whole hover menu.
     */
    fun isFullscreen(): Boolean

    fun onShown()

    fun onHidden()
}
