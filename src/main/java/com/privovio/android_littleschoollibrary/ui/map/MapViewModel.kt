package com.privovio.android_littleschoollibrary.ui.map

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.privovio.android_littleschoollibrary.ui.course.Course
import com.privovio.android_littleschoollibrary.ui.unit.UnitViewModel

/**
 * 學習地圖：每門課程 (assets/littleschool/course 下的每個檔) 的單元與是否讀完，以及點過的課程。
 */
class MapViewModel(context: Context) : ViewModel() {
    data class UnitItem(val courseId: Int, val isClicked: Boolean)

    private val preferences = context.applicationContext
        .getSharedPreferences(UnitViewModel.PREFERENCES_NAME, Context.MODE_PRIVATE)

    private val _rootMap = MutableLiveData(
        context.assets.list("littleschool/course").orEmpty().associate { file ->
            val rootId = file.substringBefore('.').toInt()
            rootId to Course.read(context, rootId).units.map {
                UnitItem(it.courseId, preferences.getBoolean(UnitViewModel.FINISHED + it.courseId, false))
            }
        }
    )
    val rootMap: LiveData<Map<Int, List<UnitItem>>> = _rootMap

    fun setRootIsClicked(rootId: Int) {
        preferences.edit().putBoolean("root_clicked_$rootId", true).apply()
    }
}
