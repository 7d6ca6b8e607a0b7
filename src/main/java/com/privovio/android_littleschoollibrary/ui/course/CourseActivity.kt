/*
 * Loads the course named by the rootId extra from assets, shows it through TreeViewAdapter and
 * acts as that adapter's CourseCallback. The expanded set decides which chapter children are
 * listed, and each resume rebuilds the rows so finish marks read from UnitViewModel stay current.
 * Units open for a result, and a RESULT_OK carrying a next course id opens that unit straight
 * away, so the reader moves from unit to unit without the tree in between.
 */
package com.privovio.android_littleschoollibrary.ui.course

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.privovio.android_littleschoollibrary.ui.unit.UnitActivity
import com.privovio.android_littleschoollibrary.ui.unit.UnitViewModel
import com.privovio.integration.R
import com.privovio.integration.databinding.ActivityCourseLittleschoollibraryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * 課程樹：課程資訊與進度，章節點開收合，點單元開單元頁；單元頁的「下一單元」回到這裡開下一個單元。
 */
class CourseActivity : AppCompatActivity(), CourseCallback {
    companion object {
        private const val ROOT_ID = "rootId"
        private const val COURSE_ID = "courseId"
        private const val NEXT_COURSE_ID = "nextCourseId"
        private const val NEXT_COURSE_NAME = "nextCourseName"
        /**
         * Only results with this request code are handled in onActivityResult.
         */
        private const val UNIT_REQUEST_CODE = 1

        fun newIntent(context: Context, rootId: Int): Intent =
            Intent(context, CourseActivity::class.java).putExtra(ROOT_ID, rootId)

        /**
         * The result a unit page hands back when its next-unit button is pressed.
         */
        fun previousUnitIntent(context: Context, rootId: Int, courseId: Int, nextCourseId: Int, nextCourseName: String): Intent =
            newIntent(context, rootId)
                .putExtra(COURSE_ID, courseId)
                .putExtra(NEXT_COURSE_ID, nextCourseId)
                .putExtra(NEXT_COURSE_NAME, nextCourseName)
    }

    private lateinit var binding: ActivityCourseLittleschoollibraryBinding
    private lateinit var course: Course
    private lateinit var adapter: TreeViewAdapter
    private val unitViewModel by viewModel<UnitViewModel>()
    /**
     * Course ids of expanded chapter nodes; held only in memory, so it starts empty whenever the
     * activity is created anew.
     */
    private val expanded = mutableSetOf<Int>()
    /**
     * Read from the intent on each access; -1 when the launching intent carries no rootId.
     */
    private val rootId get() = intent.getIntExtra(ROOT_ID, -1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCourseLittleschoollibraryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.courseToolbar)
        supportActionBar?.run {
            title = null
            setDisplayHomeAsUpEnabled(true)
        }
        binding.courseToolbar.setNavigationIcon(R.drawable.go_back)
        // Course.read throws if the asset for rootId is missing or lacks a required field, so
        // onCreate fails with it.
        course = Course.read(this, rootId)
        binding.mineBarTitleTextView.text = course.info.title
        adapter = TreeViewAdapter(this, course.info, this)
        binding.unitRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.unitRecyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        // Rebuilding here, not only in onCreate, picks up units finished while a unit page was on
        // top.
        refresh()
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    private fun refresh() {
        // The callback runs once the diffed list is committed; notifyDataSetChanged then rebinds
        // every row, including those the diff judged unchanged.
        adapter.submitList(course.visibleNodes(expanded, unitViewModel::getCourseIsFinish)) {
            adapter.notifyDataSetChanged()
        }
    }

    override val completedUnitCount: Int
        get() = course.units.count { unitViewModel.getCourseIsFinish(it.courseId) }

    /**
     * Integer percent rounded down: 2 of 3 units finished gives 200 / 3 = 66; an empty course
     * gives 0 instead of dividing by zero.
     */
    override val progress: Int
        get() = if (course.units.isEmpty()) 0 else completedUnitCount * 100 / course.units.size

    /**
     * Built with an empty level path and not expanded, so it serves lookups rather than tree rows.
     */
    override fun getTreeNode(courseId: Int): TreeNode? =
        course.node(courseId)?.let { course.treeNode(it, emptyList(), unitViewModel::getCourseIsFinish) }

    override fun linkAuthorURL() {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(course.authorUrl)))
    }

    override fun getRootLastClickUnit(): Int = unitViewModel.getRootLastClickUnit(rootId)

    override fun getUnFinishedUnit(courseId: Int): TreeNode? {
        // An unknown courseId gives index -1, raised to 0, so the search starts at the first unit;
        // with units A, B, C, only B finished and courseId B, the result is C.
        val start = course.units.indexOfFirst { it.courseId == courseId }.coerceAtLeast(0)
        return course.units.drop(start).firstOrNull { !unitViewModel.getCourseIsFinish(it.courseId) }
            ?.let { course.treeNode(it, emptyList(), unitViewModel::getCourseIsFinish) }
    }

    /**
     * Throws IndexOutOfBoundsException unless index lies in 0 until units.size.
     */
    override fun getNextUnit(index: Int): TreeNode =
        course.treeNode(course.units[index], emptyList(), unitViewModel::getCourseIsFinish)

    override fun setLearnButtonClick() {
        // Does nothing for a course with no units.
        course.units.firstOrNull()?.let { openUnit(it.courseId) }
    }

    /**
     * Falls back to the first unit when no unit has that name, and does nothing when there are no
     * units.
     */
    override fun setLearnButtonClick(unitName: String) {
        (course.units.firstOrNull { it.name == unitName } ?: course.units.firstOrNull())?.let { openUnit(it.courseId) }
    }

    override fun setItemClick(courseData: TreeNode, adapter: TreeViewAdapter) {
        if (courseData.courseNodeType == 2) {
            openUnit(courseData.courseId)
            return
        }
        // remove returns false for a collapsed node, so this one line toggles; descendants stay in
        // expanded and reappear expanded when the node is reopened.
        if (!expanded.remove(courseData.courseId)) expanded += courseData.courseId
        // No commit callback here, so only rows the diff finds changed are rebound.
        adapter.submitList(course.visibleNodes(expanded, unitViewModel::getCourseIsFinish))
    }

    /**
     * The next unit is the one after it in course order; after the last unit it is the first
     * unfinished one (isLastUnit), and none once every other unit is finished.
     */
    private fun openUnit(courseId: Int) {
        val units = course.units
        val index = units.indexOfFirst { it.courseId == courseId }
        // Ids that are not units, chapter ids included, give index -1 and open nothing.
        val unit = units.getOrNull(index) ?: return
        val following = units.getOrNull(index + 1)
        val isLastUnit = following == null
        // With units A, B, C: opening B gives next C and isLastUnit false; opening C gives
        // isLastUnit true and next the first of A or B still unfinished, or none.
        val next = following ?: units.firstOrNull { it.courseId != courseId && !unitViewModel.getCourseIsFinish(it.courseId) }
        // With no next unit, -1 and an empty name are passed.
        startActivityForResult(
            UnitActivity.newIntent(
                this, rootId, course.info.title, course.rootDomainName, unit.courseId, unit.name,
                next?.courseId ?: -1, next?.name.orEmpty(), isLastUnit
            ),
            UNIT_REQUEST_CODE
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != UNIT_REQUEST_CODE) return
        // Any result code other than OK or canceled closes the course page too.
        when (resultCode) {
            // A missing next id or -1 opens nothing; otherwise openUnit works out that unit's own
            // next unit afresh.
            Activity.RESULT_OK -> data?.getIntExtra(NEXT_COURSE_ID, -1)?.takeIf { it != -1 }?.let { openUnit(it) }
            // Canceled, as when back is pressed, leaves the tree showing, and onResume refreshes
            // it.
            Activity.RESULT_CANCELED -> Unit
            else -> finish()
        }
    }
}
