/*
 * Declares one hook receiving the current activity, the unit's ids and the optional next unit.
 */
package com.privovio.android_littleschoollibrary.ui.unit

import android.app.Activity

/**
 * 取代單元頁「下一單元」按鈕預設處理的回呼。
 */
interface ClickNextUnitButtonCallback {
    fun doSomething(activity: Activity, rootId: Int?, courseId: Int, nextCourseId: Int?, nextCourseName: String?)
}
