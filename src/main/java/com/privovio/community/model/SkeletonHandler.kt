/*
 * Wraps a SkeletonScreen so that repeated hide calls reach it only once.
 */
package com.privovio.community.model

import com.ethanhua.skeleton.SkeletonScreen

/**
 * 載入中的骨架，第一次 [hide] 後就不再顯示
 */
class SkeletonHandler(private val skeletonScreen: SkeletonScreen) {
    private var isHidden = false

    fun hide() {
        if (isHidden) return
        isHidden = true
        skeletonScreen.hide()
    }
}
