package com.privovio.community.page.writingdetail.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 文章內頁要顯示的文章與網址
 */
@Parcelize
data class WritingDetailBundle(val id: Long, val url: String) : Parcelable
