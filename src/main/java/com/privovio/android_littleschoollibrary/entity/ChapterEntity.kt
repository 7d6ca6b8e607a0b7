package com.privovio.android_littleschoollibrary.entity

/**
 * 學習地圖上的一個章節 (區域)。
 */
data class ChapterEntity(
    val areaId: Int,
    val areaName: String?
)
