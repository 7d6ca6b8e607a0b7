package com.privovio.android_littleschoollibrary.ui.unit

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 開啟一個單元頁所需的資料。
 */
@Parcelize
data class UnitActivityInfo(
    val rootId: Int,
    val rootName: String,
    val rootDomainName: String,
    val courseId: Int,
    val courseName: String,
    val nextCourseId: Int,
    val nextCourseName: String,
    val isLastUnit: Boolean
) : Parcelable
