/*
 * Reads one unit's content string from assets into unitData and keeps all Little School progress
 * in one SharedPreferences file, whose name and finished-key prefix MapViewModel reuses to read
 * the same flags. Finished flags, the last unit opened per course and two completed counters are
 * written with apply(), so later reads see them at once while disk writes happen in the
 * background. The weekly counter is only reset inside checkWeekDate, so callers run it before
 * reading or raising completedUnitCountWeek.
 */
package com.privovio.android_littleschoollibrary.ui.unit

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import org.json.JSONObject
import java.util.Calendar

/**
 * 單元的內容 (assets 的 littleschool/unit/{courseId}.json) 與學習進度：已完成的單元、各課程上次點的單元、
 * 本週與累計完成的單元數，存在小學堂自己的 SharedPreferences。
 */
class UnitViewModel(context: Context) : ViewModel() {
    companion object {
        internal const val PREFERENCES_NAME = "littleschool_progress"
        /**
         * Prefix plus course id, as finished_12; a missing key reads as not finished.
         */
        internal const val FINISHED = "finished_"
        /**
         * Suffixed by root id; stores the course id of the unit last opened in that course.
         */
        private const val LAST_CLICK_UNIT = "last_click_unit_"
        /**
         * Holds the week key computed in checkWeekDate.
         */
        private const val WEEK = "week"
        private const val COUNT_WEEK = "completed_unit_count_week"
        private const val COUNT_TOTAL = "completed_unit_count_total"
    }

    data class UnitData(val courseDetail: CourseDetail) {
        data class CourseDetail(val courseContent: String)
    }

    private val preferences = context.applicationContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val _unitData = MutableLiveData<UnitData>()
    val unitData: LiveData<UnitData> = _unitData

    /**
     * The setter stores whatever value it is given; callers work out the increment.
     */
    var completedUnitCountWeek: Int
        get() = preferences.getInt(COUNT_WEEK, 0)
        set(value) = preferences.edit().putInt(COUNT_WEEK, value).apply()

    val completedUnitCountTotal: Int
        get() = preferences.getInt(COUNT_TOTAL, 0)

    /**
     * Throws if the asset or its courseDetail.courseContent path is missing; setValue needs the
     * main thread.
     */
    fun readUnitJson(context: Context, courseId: Int) {
        val json = context.assets.open("littleschool/unit/$courseId.json").bufferedReader().use { it.readText() }
        val content = JSONObject(json).getJSONObject("courseDetail").getString("courseContent")
        _unitData.value = UnitData(UnitData.CourseDetail(content))
    }

    fun getCourseIsFinish(courseId: Int): Boolean = preferences.getBoolean(FINISHED + courseId, false)

    fun setCourseIsFinish(courseId: Int) {
        preferences.edit().putBoolean(FINISHED + courseId, true).apply()
    }

    /**
     * 換了一週就把本週完成數歸零。
     */
    fun checkWeekDate() {
        val calendar = Calendar.getInstance()
        val weekOfYear = calendar.get(Calendar.WEEK_OF_YEAR)
        val month = calendar.get(Calendar.MONTH)
        // WEEK_OF_YEAR follows the default locale's calendar, so late-December days can fall in
        // week 1 of the next year and early-January days in week 52 or 53 of the previous one; the
        // year is shifted to match.
        val weekYear = calendar.get(Calendar.YEAR) + when {
            weekOfYear == 1 && month == Calendar.DECEMBER -> 1
            weekOfYear >= 52 && month == Calendar.JANUARY -> -1
            else -> 0
        }
        // In year Y, week 7 gives Y * 100 + 7, so each week of each year has its own key.
        val week = weekYear * 100 + weekOfYear
        // -1 never matches a real key, so the first call stores the week and zeroes the count.
        if (preferences.getInt(WEEK, -1) != week) {
            preferences.edit().putInt(WEEK, week).putInt(COUNT_WEEK, 0).apply()
        }
    }

    fun setCompletedUnitCountTotal() {
        // Read-modify-write of the stored total, adding exactly one per call.
        preferences.edit().putInt(COUNT_TOTAL, completedUnitCountTotal + 1).apply()
    }

    fun setRootLastClickUnit(rootId: Int, courseId: Int) {
        preferences.edit().putInt(LAST_CLICK_UNIT + rootId, courseId).apply()
    }

    /**
     * -1 when no unit of the course was opened yet.
     */
    fun getRootLastClickUnit(rootId: Int): Int = preferences.getInt(LAST_CLICK_UNIT + rootId, -1)
}
