/*
 * Each call builds a new MutableStateFlow that starts at null, which collectors can tell apart
 * from an empty item list.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import kotlinx.coroutines.flow.MutableStateFlow

// 用來儲存 鎖股訊號 UI 的 source。
private object ItemsFlowFactory :
    () -> MutableStateFlow<List<ChanceDisplayWallItem>?> {
    override fun invoke(): MutableStateFlow<List<ChanceDisplayWallItem>?> {
        return MutableStateFlow(null)
    }
}
