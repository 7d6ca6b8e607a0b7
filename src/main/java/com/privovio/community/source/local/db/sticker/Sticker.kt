package com.privovio.community.source.local.db.sticker

import java.util.Calendar
import java.util.Locale

/**
 * createTime defaults to the moment of construction, in epoch milliseconds; the Taiwan locale does
 * not change that value.
 */
data class Sticker(
    val id: Long? = null,
    val folderImage: String = "",
    val remoteUrl: String = "",
    val createTime: Long = Calendar.getInstance(Locale.TAIWAN).timeInMillis
)
