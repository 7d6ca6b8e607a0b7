package com.privovio.superdaytraderk.view.main.base

/**
 * MainPageFragmentEvent extends this, so every main page must implement onReselect.
 */
interface OnTabReselectListener {

    /**
     * 頁面 tab 二次點擊事件
     */
    fun onReselect()
}
