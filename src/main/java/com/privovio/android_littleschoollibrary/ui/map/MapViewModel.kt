/*
 * Builds the learning map from assets: chapters and rows from map.json, row titles from each
 * course file, and, for every course file, its units with the finished flags UnitViewModel writes
 * to the shared preferences. Property initialisers run in declaration order, so appContext and
 * preferences must come before _rootMap, and map before chapters and mapGroups. Course files are
 * parsed at construction, once for rootMap and again for each row entry.
 */
package com.privovio.android_littleschoollibrary.ui.map

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.android_littleschoollibrary.entity.ChapterEntity
import com.privovio.android_littleschoollibrary.entity.MapGroup
import com.privovio.android_littleschoollibrary.ui.course.Course
import com.privovio.android_littleschoollibrary.ui.unit.UnitViewModel
import com.privovio.integration.R
import org.json.JSONArray
import org.json.JSONObject

/**
 * 學習地圖：每門課程 (assets/littleschool/course 下的每個檔) 的單元與是否讀完，以及點過的課程；
 * 地圖的章節與各列課程在 assets/littleschool/map.json。
 */
class MapViewModel(context: Context) : ViewModel() {
    data class UnitItem(val courseId: Int, val isClicked: Boolean)

    private companion object {
        /**
         * Prefix plus root id marks a course opened from the map.
         */
        const val ROOT_CLICKED = "root_clicked_"
    }

    private val appContext = context.applicationContext

    private val preferences = appContext
        .getSharedPreferences(UnitViewModel.PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Filled at construction; refresh replaces the whole map.
     */
    private val _rootMap = MutableLiveData(readRootMap())
    val rootMap: LiveData<Map<Int, List<UnitItem>>> = _rootMap

    private val map = JSONObject(appContext.assets.open("littleschool/map.json").bufferedReader().use { it.readText() })

    private fun JSONArray.objects() = (0 until length()).map { getJSONObject(it) }

    /** 地圖的章節。 */
    val chapters: List<ChapterEntity> = map.getJSONArray("chapters").objects()
        .map { ChapterEntity(it.getInt("areaId"), it.optString("areaName")) }

    /** 地圖的每一列：章節與一到兩門課程 (名稱取自課程檔)。 */
    val mapGroups: List<MapGroup> = map.getJSONArray("rows").objects().map { row ->
        val rootIds = row.getJSONArray("rootIds")
        // isClicked is read once here; setRootIsClicked only writes the preference, so rows
        // already built keep their value.
        MapGroup(row.getInt("chapterId"), (0 until rootIds.length()).map { rootIds.getInt(it) }.map { rootId ->
            MapGroup.CourseNode(
                Course.read(appContext, rootId).info.title,
                R.drawable.icon_littleschool_course,
                preferences.getBoolean(ROOT_CLICKED + rootId, false),
                rootId
            )
        })
    }

    private fun readRootMap(): Map<Int, List<UnitItem>> =
        appContext.assets.list("littleschool/course").orEmpty().associate { file ->
            val rootId = file.substringBefore('.').toInt()
            rootId to Course.read(appContext, rootId).units.map {
                UnitItem(it.courseId, preferences.getBoolean(UnitViewModel.FINISHED + it.courseId, false))
            }
        }

    /** 從課程頁回來時重讀各單元是否讀完。 */
    fun refresh() {
        // Uses setValue, so it must be called on the main thread.
        _rootMap.value = readRootMap()
    }

    fun setRootIsClicked(rootId: Int) {
        preferences.edit().putBoolean(ROOT_CLICKED + rootId, true).apply()
    }
}
