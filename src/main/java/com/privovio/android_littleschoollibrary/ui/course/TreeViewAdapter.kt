/*
 * Shows a course as one scrollable list: a header row that sums up the whole course, followed by
 * one row for each tree node in the current list. Position 0 is always the header, so each node
 * row reads its data at its position minus one, and every registered observer is wrapped in a
 * proxy. Each time the header binds, it reads the progress, the completed-unit count and the
 * last-clicked unit from the course callback, and its button calls back into that callback. Node
 * rows indent by depth and show study state for units or a finished check for folders. Clicks go
 * to the callback, and a non-leaf row that is not expanded after the click is scrolled to the top.
 */
package com.privovio.android_littleschoollibrary.ui.course

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.privovio.android_littleschoollibrary.entity.CourseInfo
import com.privovio.android_littleschoollibrary.event.EventController
import com.privovio.android_littleschoollibrary.view.CircleProgressBar
import com.privovio.android_littleschoollibrary.view.TextViewSuffixWrapper
import com.privovio.integration.R

/**
 * The list holds only tree nodes, while the header is extra. Every count and position here is
 * therefore shifted by one against currentList.
 */
class TreeViewAdapter(val context: Context, val treeViewInfo: CourseInfo, val courseCallback: CourseCallback) :
    ListAdapter<TreeNode, RecyclerView.ViewHolder>(CourseDiffItemCallback()) {

    /**
     * This is set in onAttachedToRecyclerView. Header binding and row clicks both use it, so they
     * must not run before the adapter is attached.
     */
    private lateinit var mRecyclerView: RecyclerView
    //點開後將該項目捲到頂端
    private val smoothScroller = object : LinearSmoothScroller(context) {
        override fun getVerticalSnapPreference(): Int = SNAP_TO_START
    }
    /**
     * This flag belongs to the adapter, not to a holder. Only the first header bind in the
     * adapter's lifetime turns the progress animation on, and later rebinds of the header draw
     * without it.
     */
    private var isFirstStartAnimate = true

    companion object {
        private const val HEADER = 0
        private const val NORMAL = 1
    }

    /**
     * Every observer RecyclerView registers is wrapped and passed the NORMAL value, 1. Change
     * notifications from ListAdapter's diffing therefore go through the proxy instead of reaching
     * RecyclerView directly.
     */
    override fun registerAdapterDataObserver(observer: RecyclerView.AdapterDataObserver) {
        //放代理，隱藏第一項的item
        super.registerAdapterDataObserver(AdapterDataObserverProxy(observer, NORMAL))
    }

    /**
     * The view type comes from getItemViewType, so only position 0 ever inflates the header
     * layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEADER) {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_course_header_littleschoollibrary, parent, false)
            HeaderViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_course_normal_littleschoollibrary, parent, false)
            CourseViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        //加1就是為了在最頭加上header的item
        return currentList.size + 1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        mRecyclerView = recyclerView
    }

    /**
     * Both branches use safe casts. A holder of the wrong type for its position is simply left
     * unbound instead of crashing.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == HEADER) {

            (holder as? HeaderViewHolder)?.apply {
                //關閉變更動畫
                mRecyclerView.itemAnimator?.changeDuration = 0

                // The count and progress are read fresh from the callback on every header bind.
                // Rebinding position 0 is therefore enough to refresh the header after units
                // change.
                val completedUnitCount = courseCallback.completedUnitCount
                val progress = courseCallback.progress
                initHeader()
                setProgressBarCircle(completedUnitCount, progress)
                setDescription()
                setLearningButton(progress)
            }

        } else {
            (holder as? CourseViewHolder)?.apply {
                // The header takes adapter position 0, so adapter position 3 shows currentList[2].
                val courseData = getItem(position - 1)

                // This joins the level numbers with dashes. For levelIndex [1, 2, 3], the loop
                // builds "1-2-3-", and the trim below turns it into "1-2-3".
                var levelIndex = ""
                courseData.levelIndex.forEach {
                    levelIndex += it.toString() + "-"
                }

                //去掉最後一個"-"
                levelIndex = levelIndex.substring(0, levelIndex.length - 1)
                // Holders are recycled, so the visibility flags are reset before the
                // state-specific setters change them again.
                initCourse()
                setCourseName(levelIndex, courseData.name, courseData.levelIndex.size)
                setCourseState(courseData)
                setItemChevron(courseData)
                setItemOnClickListener(courseData)
            }
        }

    }

    /**
     * This reports whether every unit below the node is finished, walking folders depth-first. It
     * returns false at the first unfinished unit it finds. Child ids that the callback cannot
     * resolve are skipped, and a node with no children counts as finished.
     */
    private fun checkAllChildNodesIsFinished(treeNode: TreeNode): Boolean {
        treeNode.childrenCourseId.forEachIndexed { index, it ->
            courseCallback.getTreeNode(it)?.let {
                if (it.courseNodeType == 2) {//courseType = 2 表示單元
                    //有未完成的單元就false
                    if (!it.isFinished) return false

                    // A unit in the last slot ends the walk with true, because every earlier child
                    // has already passed.
                    if (index == treeNode.childrenCourseId.size - 1) return true

                } else {
                    //章節或課程分別判斷底下子folder有無未完成的
                    if (!checkAllChildNodesIsFinished(it)) return false
                }
            }
        }
        return true
    }

    /**
     * This converts dp to pixels with the system display metrics. For example, 20 dp at density
     * 2.0 gives 40 px.
     */
    private fun Number.dpToPx(): Float = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(), Resources.getSystem().displayMetrics
    )

    override fun getItemViewType(position: Int): Int {
        return if (position == 0) HEADER else NORMAL
    }

    inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val title_textView: TextView = itemView.findViewById(R.id.title_textView)
        private val description_textView: TextView =
            itemView.findViewById(R.id.description_textView)
        private val author_textView: TextView = itemView.findViewById(R.id.author_textView)
        private val book_textView: TextView = itemView.findViewById(R.id.book_textView)
        private val course_circleProgressBar: CircleProgressBar =
            itemView.findViewById(R.id.course_circleProgressBar)
        private val completedUnits_textView: TextView =
            itemView.findViewById(R.id.completedUnits_textView)
        private val lastReadUnit_textView: TextView =
            itemView.findViewById(R.id.lastReadUnit_textView)
        private val learn_button: Button = itemView.findViewById(R.id.learn_button)

        /**
         * Tapping the author name hands off to the callback. No link is opened here.
         */
        fun initHeader() {
            title_textView.text = treeViewInfo.title
            author_textView.text = treeViewInfo.authorName
            book_textView.text = "${treeViewInfo.totalViewCount}人已學習"
            author_textView.setOnClickListener {
                courseCallback.linkAuthorURL()
            }
        }

        /**
         * The line width and the animation flag are set again on every bind. A recycled header
         * therefore does not keep the animation state from an earlier bind.
         */
        fun setProgressBarCircle(completedUnitCount: Int, progress: Int) {
            completedUnits_textView.text = "已完成 $completedUnitCount 個單元"

            course_circleProgressBar.setProgress(progress)
            course_circleProgressBar.lineWidth = 36f
            course_circleProgressBar.isStartAnimate = false
            if (isFirstStartAnimate) {
                course_circleProgressBar.setStartAnimateOnce(isFirstStartAnimate)
                course_circleProgressBar.isStartAnimate = isFirstStartAnimate
                isFirstStartAnimate = false
            }
        }

        /**
         * A new wrapper is built on each bind. collapse(false) starts the description collapsed,
         * and each tap on the text logs a more-info event and then toggles between collapsed and
         * expanded.
         */
        fun setDescription() {
            TextViewSuffixWrapper(description_textView).apply {
                mainContent = treeViewInfo.description
                suffix = " ...... 更多"

                suffix?.let { suffix ->
                    suffixColor(
                        8,
                        suffix.length,
                        R.color.littleschoollibrary_black,
                        callback = {
                            Log.i("suffixColor", "click $suffix")
                        })
                }
                setSceneRoot(textView.parent as ViewGroup)
                collapse(false)
                textView.setOnClickListener {
                    Log.i("suffixColor", "click view")
                    EventController.getInstance().logEventClickCourseMoreinfo(
                        treeViewInfo.rootId.toString(),
                        treeViewInfo.title
                    )
                    toggle(false)
                }
            }.run {

                // The description view is hidden when the course has no description text.
                description_textView.isVisible = mainContent.isNotEmpty()
            }

        }

        /**
         * A progress of 100 hides both the last-read label and the button. A last-clicked unit of
         * -1 means nothing has been opened yet, so the button starts the course from the
         * beginning.
         */
        fun setLearningButton(progress: Int) {
            //判斷有無看過
            val rootLastClickUnit = courseCallback.getRootLastClickUnit()

            if (progress == 100) {
                lastReadUnit_textView.isGone = true
                learn_button.isGone = true
            } else {
                if (rootLastClickUnit == -1) {
                    lastReadUnit_textView.isGone = true
                    learn_button.isVisible = true
                    learn_button.text = "開始學習"
                    learn_button.setOnClickListener {
                        courseCallback.setLearnButtonClick()
                    }
                } else {
                    // This first looks for an unfinished unit starting from the last-clicked one.
                    // If none is found, it looks again starting from the id that getNextUnit(0)
                    // returns.
                    val nextUnit =
                        courseCallback.getUnFinishedUnit(rootLastClickUnit) ?: courseCallback.getUnFinishedUnit(
                            courseCallback.getNextUnit(0).courseId)
                    val unitName = nextUnit?.name ?: ""
                    lastReadUnit_textView.isVisible = true
                    learn_button.isVisible = true
                    learn_button.setOnClickListener {
                        courseCallback.setLearnButtonClick(unitName)
                    }
                    // Elvis binds tighter than ==, so this compares the found id, or -1, with the
                    // last-clicked id. For example, if the last click was 42 and 42 comes back,
                    // the label says last unit. If 57 comes back, the label says next unit. If
                    // nothing is found, it shows the next-unit label with an empty name.
                    if (nextUnit?.courseId ?: -1 == rootLastClickUnit) {
                        lastReadUnit_textView.text = "上次單元：$unitName"
                    } else {
                        lastReadUnit_textView.text = "下一單元：$unitName"
                    }
                    learn_button.text = " 繼續上次進度"
                }
            }
        }
    }

    inner class CourseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val item1_name_textView: TextView = itemView.findViewById(R.id.item1_name_textView)
        private val item1_viewCount_textView: TextView =
            itemView.findViewById(R.id.item1_viewCount_textView)
        val item1_chevron_imageView: ImageView =
            itemView.findViewById(R.id.item1_chevron_imageView)
        private val checkCircle_imageView: ImageView =
            itemView.findViewById(R.id.checkCircle_imageView)
        private val learn_TextView: TextView = itemView.findViewById(R.id.learn_TextView)

        fun initCourse() {
            item1_chevron_imageView.isVisible = true
            learn_TextView.isGone = true
            item1_viewCount_textView.isGone = true
            checkCircle_imageView.isGone = true
        }

        /**
         * Each level adds 20 dp of left padding, and the check icon sits 15 dp left of where the
         * name text starts. At density 2.0 and depth 2, the padding is 80 px and the icon x is 80
         * - 30 = 50 px.
         */
        fun setCourseName(levelIndex: String, courseName: String, levelIndexSize: Int) {
            item1_name_textView.text = ("$levelIndex $courseName")
            item1_name_textView.setPadding(20.dpToPx().toInt() * (levelIndexSize), 0, 0, 0)
            //勾勾
            checkCircle_imageView.x = (20.dpToPx() * levelIndexSize) - 15.dpToPx()

        }

        /**
         * Only nodes of type 2 (units) show the study text. Folders keep their chevron and show
         * the check only when every unit below them is finished.
         */
        fun setCourseState(courseData: TreeNode) {
            //如果是單元要顯示學習狀態
            if (courseData.courseNodeType == 2) {
                item1_chevron_imageView.isGone = true
                learn_TextView.isVisible = true
                //如果有做過要打勾
                if (courseData.isFinished) {
                    learn_TextView.text = "複習"
                    learn_TextView.setTextColor(Color.parseColor("#666666"))
                    checkCircle_imageView.isVisible = true
                } else {
                    learn_TextView.text = "開始"
                    learn_TextView.setTextColor(Color.parseColor("#2ca5ed"))
                    checkCircle_imageView.isGone = true
                }
            } else {
                checkCircle_imageView.isGone = !checkAllChildNodesIsFinished(courseData)
            }
        }

        /**
         * The listener captures the node that was bound. isExpand is read after setItemClick
         * returns, so the scroll depends on the node's state after the callback has handled the
         * click.
         */
        fun setItemOnClickListener(courseData: TreeNode) {
            itemView.setOnClickListener {
                courseCallback.setItemClick(courseData, this@TreeViewAdapter)
                if (!courseData.isLeaf && !courseData.isExpand) {
                    //滑動 recyclerView
                    smoothScroller.targetPosition = bindingAdapterPosition
                    mRecyclerView.layoutManager?.startSmoothScroll(smoothScroller)
                }
            }
        }

        /**
         * The icon depends only on isExpand, so a rebind after the expanded state changes is what
         * swaps it.
         */
        fun setItemChevron(courseData: TreeNode) {
            if (courseData.isExpand) {
                item1_chevron_imageView.setImageResource(R.drawable.icon_chevron_down_2)
            } else {
                item1_chevron_imageView.setImageResource(R.drawable.chevron_down_2)
            }
        }
    }
}
