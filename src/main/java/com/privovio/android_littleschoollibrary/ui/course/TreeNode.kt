package com.privovio.android_littleschoollibrary.ui.course

/**
 * 課程樹的一個節點：章節 (courseNodeType 1) 或單元 (courseNodeType 2)。levelIndex 是它在樹中的路徑，
 * 例如第 1 章第 2 節為 [1, 2]。
 */
data class TreeNode(
    val courseId: Int,
    val name: String,
    val courseNodeType: Int,
    val childrenCourseId: List<Int>,
    val levelIndex: List<Int>,
    val isFinished: Boolean,
    val isExpand: Boolean
) {
    val isLeaf: Boolean get() = childrenCourseId.isEmpty()
}
