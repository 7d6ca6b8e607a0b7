/*
 * Parses one course asset into an id-keyed node map plus the ordered ids of its top nodes, and
 * derives from them the flat unit order and the rows of the tree as chapters are expanded. Node
 * type is decided while reading: a node with children is a chapter (1), one without is a unit (2).
 * Ids listed as children but absent from nodes are skipped by every walk.
 */
package com.privovio.android_littleschoollibrary.ui.course

import android.content.Context
import com.privovio.android_littleschoollibrary.entity.CourseInfo
import org.json.JSONObject

/**
 * A course as shipped in assets/littleschool/course/{rootId}.json: its information and its tree of
 * chapters and units.
 */
class Course(
    val info: CourseInfo,
    val rootDomainName: String,
    val authorUrl: String,
    private val topIds: List<Int>,
    private val nodes: Map<Int, Node>
) {
    class Node(val courseId: Int, val name: String, val courseNodeType: Int, val childrenCourseId: List<Int>)

    companion object {
        fun read(context: Context, rootId: Int): Course {
            // Throws if the asset is missing or any required field is absent.
            val json = JSONObject(context.assets.open("littleschool/course/$rootId.json").bufferedReader().use { it.readText() })
            fun ids(array: org.json.JSONArray) = (0 until array.length()).map { array.getInt(it) }
            val nodes = json.getJSONArray("nodes").let { array ->
                (0 until array.length()).map { array.getJSONObject(it) }.associate {
                    val children = ids(it.optJSONArray("children") ?: org.json.JSONArray())
                    // A missing children array counts as no children; duplicate courseId entries
                    // keep the last one read.
                    it.getInt("courseId") to Node(it.getInt("courseId"), it.getString("name"), if (children.isEmpty()) 2 else 1, children)
                }
            }
            return Course(
                CourseInfo(json.getString("title"), json.getString("authorName"), json.getInt("totalViewCount"), json.getString("description"), rootId),
                json.getString("rootDomainName"),
                json.getString("authorUrl"),
                ids(json.getJSONArray("children")),
                nodes
            )
        }
    }

    /** Every unit, in course order. */
    val units: List<Node> by lazy {
        val result = mutableListOf<Node>()
        // Depth-first with a parent before its children, so units come in reading order: all units
        // of one chapter precede those of the next chapter.
        fun walk(ids: List<Int>): Unit = ids.mapNotNull { nodes[it] }.forEach { node ->
            if (node.courseNodeType == 2) result += node
            walk(node.childrenCourseId)
        }
        walk(topIds)
        result
    }

    fun node(courseId: Int): Node? = nodes[courseId]

    /** The rows shown: the top nodes and the children of each expanded node, with their level paths. */
    fun visibleNodes(expanded: Set<Int>, isFinished: (Int) -> Boolean): List<TreeNode> {
        val result = mutableListOf<TreeNode>()
        // index counts only nodes that were found, so a missing child id leaves no gap in the
        // numbering; the third child of the second top node gets [2, 3].
        fun walk(ids: List<Int>, path: List<Int>): Unit = ids.mapNotNull { nodes[it] }.forEachIndexed { index, node ->
            val levelIndex = path + (index + 1)
            val isExpand = node.courseId in expanded
            result += treeNode(node, levelIndex, isFinished, isExpand)
            // Children of a collapsed node are not walked, even when their own ids are still in
            // expanded.
            if (isExpand) walk(node.childrenCourseId, levelIndex)
        }
        walk(topIds, emptyList())
        return result
    }

    /**
     * isExpand defaults to false for lookups made outside the visible walk.
     */
    fun treeNode(node: Node, levelIndex: List<Int>, isFinished: (Int) -> Boolean, isExpand: Boolean = false) =
        TreeNode(node.courseId, node.name, node.courseNodeType, node.childrenCourseId, levelIndex, isFinished(node.courseId), isExpand)
}
