package com.privovio.android_littleschoollibrary.ui.course

/**
 * What the course tree asks of its screen: the progress, the nodes and the clicks.
 */
interface CourseCallback {
    val completedUnitCount: Int

    /** Finished units in percent, 0 to 100. */
    val progress: Int

    fun getTreeNode(courseId: Int): TreeNode?

    fun linkAuthorURL()

    /** -1 when no unit was opened yet. */
    fun getRootLastClickUnit(): Int

    /** The first unfinished unit from [courseId] on, in course order. */
    fun getUnFinishedUnit(courseId: Int): TreeNode?

    /** The unit at [index] in course order. */
    fun getNextUnit(index: Int): TreeNode

    fun setLearnButtonClick()

    fun setLearnButtonClick(unitName: String)

    fun setItemClick(courseData: TreeNode, adapter: TreeViewAdapter)
}
