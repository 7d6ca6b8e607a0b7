/*
 * Renders a course map in which each row comes from one MapGroup holding a left course node and,
 * when its list has two entries, a right one. onBindViewHolder first resets the holder to the
 * unvisited gray look and then fills the chapter heading and each node from the group and from
 * viewModel.rootMap, whose per-root item lists drive the completion ring. Tapping a node marks it
 * clicked in both the view model and the shared mapGroupList, rebinds the row and opens
 * CourseActivity for a result. Holders are recycled, so each init call must run before its
 * matching set call, or a previous row's look would carry over.
 */
package com.privovio.android_littleschoollibrary.ui.map

import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.privovio.android_littleschoollibrary.entity.ChapterEntity
import com.privovio.android_littleschoollibrary.entity.MapGroup
import com.privovio.android_littleschoollibrary.ui.course.CourseActivity
import com.privovio.android_littleschoollibrary.view.CircleProgressBar
import com.privovio.integration.R
import kotlin.math.roundToInt

class MapAdapter(
    val fragment: Fragment,
    val viewModel: MapViewModel,
    val areaDataList: List<ChapterEntity>,
    val mapGroupList: List<MapGroup>
) : RecyclerView.Adapter<MapAdapter.MapViewHolder>() {
    companion object {
        /**
         * Passed with every CourseActivity launch from either node button, so results from those
         * launches arrive under this one code.
         */
        const val UPDATE_PROGRESS_REQUEST_CODE = 146
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapViewHolder {
        return MapViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_map_littleschoollibrary, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return mapGroupList.size
    }

    /**
     * Expects every group to hold at least one node, since nodeList[0] is read without a check.
     */
    override fun onBindViewHolder(holder: MapViewHolder, position: Int) {
        val mapGroup = mapGroupList[position]
        val nodeList = mapGroup.courseDataList
        // Runs before setChapter because it also hides the heading group, which setChapter then
        // only needs to show.
        holder.initLeftNode()
        holder.setChapter(mapGroup, position)
        holder.setLeftNode(nodeList[0], position)
        if (nodeList.size == 2) {
            holder.initRightNode()
            holder.setRightNode(nodeList[1], position)
        } else if (nodeList.size == 1) {
            // A one-node row hides the right layout; a two-node row shows it again through
            // initRightNode, which matters when a recycled holder was last used for a one-node
            // row.
            holder.map_constraintLayout2.visibility = View.GONE
        }
    }


    /**
     * Caches one row's views; the right node's views mirror the left ones with a trailing 2, and
     * map_constraintLayout2 is public only so the adapter can hide it.
     */
    inner class MapViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val map_group = itemView.findViewById<Group>(R.id.map_group)
        private val map_title_textView = itemView.findViewById<TextView>(R.id.map_title_textView)
        private val map_constraintLayout =
            itemView.findViewById<ConstraintLayout>(R.id.map_constraintLayout1)
        private val map_circleProgressBar =
            itemView.findViewById<CircleProgressBar>(R.id.map_circleProgressBar)
        private val map_courseIcon_imageView =
            itemView.findViewById<ImageView>(R.id.map_courseIcon_imageView)
        private val map_star_imageView = itemView.findViewById<ImageView>(R.id.map_star_imageView)
        private val map_courseTitle_button =
            itemView.findViewById<Button>(R.id.map_courseTitle_button)

        val map_constraintLayout2 =
            itemView.findViewById<ConstraintLayout>(R.id.map_constraintLayout2)
        private val map_circleProgressBar2 =
            itemView.findViewById<CircleProgressBar>(R.id.map_circleProgressBar2)
        private val map_courseIcon_imageView2 =
            itemView.findViewById<ImageView>(R.id.map_courseIcon_imageView2)
        private val map_star_imageView2 = itemView.findViewById<ImageView>(R.id.map_star_imageView2)
        private val map_courseTitle_button2 =
            itemView.findViewById<Button>(R.id.map_courseTitle_button2)

        /**
         * Sets the left node to the unvisited look: gray star hidden, icon at 30% opacity, gray
         * title, and an empty ring with no percentage text that starts at 45 degrees.
         */
        fun initLeftNode() {
            map_group.visibility = View.GONE
            map_circleProgressBar.apply {
                setProgress(0f)
                setVisibleProgressText(false)
                setBarBackgroundPaintColor(R.color.littleschoollibrary_map_backgroundColor1)
            }
            map_star_imageView.setImageResource(R.drawable.icon_star_gray)
            map_star_imageView.visibility = View.GONE
            map_courseIcon_imageView.alpha = 0.3f
            map_courseTitle_button.setTextColor(Color.parseColor("#979696"))
            map_circleProgressBar.setStartAngle(45f)
        }

        /**
         * Same reset as initLeftNode for the right node, and it also makes the right layout
         * visible.
         */
        fun initRightNode() {
            map_constraintLayout2.visibility = View.VISIBLE
            map_circleProgressBar2.apply {
                setProgress(0f)
                setVisibleProgressText(false)
                setBarBackgroundPaintColor(R.color.littleschoollibrary_map_backgroundColor1)
            }
            map_star_imageView2.setImageResource(R.drawable.icon_star_gray)
            map_star_imageView2.visibility = View.GONE
            map_courseIcon_imageView2.alpha = 0.3f
            map_courseTitle_button2.setTextColor(Color.parseColor("#979696"))
            map_circleProgressBar2.setStartAngle(45f)
        }


        //章節標題只在新章節開始時顯示
        fun setChapter(mapData: MapGroup, position: Int) {
            // A chapterId of 0 means the row never gets a heading.
            if (mapData.chapterId == 0) {
                map_group.visibility = View.GONE
            } else if (position == 0 || mapData.chapterId != mapGroupList[position - 1].chapterId) {
                var areaName = ""
                // Scans every area without stopping, so the last match wins; with no match the
                // title reads like "3. " with an empty name.
                for (areaData in areaDataList) {
                    if (mapData.chapterId == areaData.areaId) {
                        areaName = areaData.areaName ?: ""
                    }
                }
                map_title_textView.text = "${mapData.chapterId}. $areaName"
                map_group.visibility = View.VISIBLE
            }
        }

        fun setLeftNode(node: MapGroup.CourseNode, position: Int) {
            map_courseTitle_button.text = node.courseName
            map_courseIcon_imageView.setImageResource(node.icon)
            //已點過
            if (node.isClicked) {
                map_star_imageView.visibility = View.VISIBLE
                map_circleProgressBar.setBarBackgroundPaintColor(R.color.littleschoollibrary_map_backgroundColor2)
                map_courseIcon_imageView.alpha = 1F
                map_courseTitle_button.setTextColor(Color.parseColor("#000000"))
                //計算完成進度
                val itemList = viewModel.rootMap.value?.get(node.rootId)
                if (itemList != null) {
                    val total = itemList.size
                    var clickCount = 0
                    for (item in itemList) {
                        if (item.isClicked)
                            clickCount++
                    }
                    //完成度
                    val finishProgress = (clickCount / total.toFloat() * 100).roundToInt()
                    map_circleProgressBar.apply {
                        setProgress(finishProgress.toFloat())
                        setStartAnimate(false)
                    }
                    //已完成
                    if (finishProgress == 100) {
                        map_star_imageView.setImageResource(R.drawable.icon_star)
                    }
                }
            }
            //點擊開啟課程
            map_courseTitle_button.setOnClickListener {
                if (!node.isClicked) {
                    viewModel.setRootIsClicked(node.rootId)
                    mapGroupList[position].courseDataList[0].isClicked = true
                    notifyItemChanged(position)
                }
                // The course screen opens on every tap, whether the node was visited before or
                // not.
                fragment.startActivityForResult(
                    CourseActivity.newIntent(fragment.requireContext(), node.rootId),
                    UPDATE_PROGRESS_REQUEST_CODE
                )
            }
            //將非移動的觸控事件傳遞給按鈕
            map_constraintLayout.setOnTouchListener { _, event ->
                if (event.action != MotionEvent.ACTION_MOVE)
                    // Forwarding down, up and cancel events lets a tap anywhere on the node's area
                    // act as a tap on the title button.
                    map_courseTitle_button.dispatchTouchEvent(event)
                // Returning true consumes every event, moves included, so the layout never handles
                // touches on its own.
                true
            }
        }

        /**
         * Mirrors setLeftNode for the second node, using the suffix-2 views.
         */
        fun setRightNode(node: MapGroup.CourseNode, position: Int) {
            map_courseTitle_button2.text = node.courseName
            map_courseIcon_imageView2.setImageResource(node.icon)
            if (node.isClicked) {
                map_star_imageView2.visibility = View.VISIBLE
                map_circleProgressBar2.setBarBackgroundPaintColor(R.color.littleschoollibrary_map_backgroundColor2)
                map_courseIcon_imageView2.alpha = 1F
                map_courseTitle_button2.setTextColor(Color.parseColor("#000000"))
                val itemList = viewModel.rootMap.value?.get(node.rootId)
                if (itemList != null) {
                    val total = itemList.size
                    var clickCount = 0
                    for (item in itemList) {
                        if (item.isClicked)
                            clickCount++
                    }
                    val finishProgress = (clickCount / total.toFloat() * 100).roundToInt()
                    map_circleProgressBar2.apply {
                        setProgress(finishProgress.toFloat())
                        setStartAnimate(false)
                    }
                    //已完成
                    if (finishProgress == 100) {
                        map_star_imageView2.setImageResource(R.drawable.icon_star)

                    }
                }

            }
            map_courseTitle_button2.setOnClickListener {
                if (!node.isClicked) {
                    viewModel.setRootIsClicked(node.rootId)
                    // Index 1 because this is the right node of the row.
                    mapGroupList[position].courseDataList[1].isClicked = true
                    notifyItemChanged(position)
                }
                fragment.startActivityForResult(
                    CourseActivity.newIntent(fragment.requireContext(), node.rootId),
                    UPDATE_PROGRESS_REQUEST_CODE
                )
            }
            // Same forwarding as the left node: non-move events go to the second title button, and
            // all events are consumed.
            map_constraintLayout2.setOnTouchListener { _, event ->
                if (event.action != MotionEvent.ACTION_MOVE)
                    map_courseTitle_button2.dispatchTouchEvent(event)
                true
            }

        }


    }

}
