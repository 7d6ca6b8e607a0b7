package com.privovio.community.variable.writing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 文章網址帶的 utm 參數
 */
@Parcelize
data class UtmParameters(
    val utmTerm: String
) : Parcelable
