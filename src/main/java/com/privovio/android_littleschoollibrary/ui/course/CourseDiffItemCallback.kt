/*
 * Lets DiffUtil match tree rows by course id, then redraw a matched row whenever any data-class
 * field differs.
 */
package com.privovio.android_littleschoollibrary.ui.course

import androidx.recyclerview.widget.DiffUtil

class CourseDiffItemCallback : DiffUtil.ItemCallback<TreeNode>() {
    override fun areItemsTheSame(oldItem: TreeNode, newItem: TreeNode): Boolean = oldItem.courseId == newItem.courseId

    override fun areContentsTheSame(oldItem: TreeNode, newItem: TreeNode): Boolean = oldItem == newItem
}
