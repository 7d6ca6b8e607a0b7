package com.privovio.superdaytraderk.view.main.base

import android.view.View
import android.view.ViewGroup

/**
 * Every main page has to supply a header view and handle tab reselection.
 */
interface MainPageFragmentEvent : OnTabReselectListener {

    /**
     * 取得在各分頁頂端的布局畫面
     * @param viewGroup 父布局
     * @return 回傳子布局
     */
    fun getTopView(viewGroup: ViewGroup): View
}
