/*
 * Lets an auto-play controller ask a list for its visible positions, child views, scroll ability
 * and row data, so it can choose which row's video to play.
 */
package com.privovio.community.model.forum

import android.view.View

/**
 * 列表告訴自動播放要播哪一列
 */
interface IVideoPlayTargetDetector<T> {
    /**
     * 要播放的位置，沒有時為 -1
     */
    fun getTargetPosition(isEndOfList: Boolean): Int

    fun getData(index: Int): T?

    fun isDataNeedToPlay(data: T?): Boolean

    fun getFirstVisiblePosition(): Int

    fun getLastVisiblePosition(): Int

    fun getVisibleVideoPlayViewYPosition(playPosition: Int): Int

    fun getViewChildAt(index: Int): View?

    fun isIndexAvailable(index: Int): Boolean

    fun recyclerViewCanScrollVertically(direction: Int): Boolean
}
