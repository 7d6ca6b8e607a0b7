/*
 * A map row groups course entries under one chapter id; only isClicked can change afterwards.
 */
package com.privovio.android_littleschoollibrary.entity

/**
 * 學習地圖的一列：所屬章節與一到兩門課程。
 */
data class MapGroup(
    val chapterId: Int,
    val courseDataList: List<CourseNode>
) {
    data class CourseNode(
        val courseName: String,
        val icon: Int,
        var isClicked: Boolean,
        val rootId: Int
    )
}
