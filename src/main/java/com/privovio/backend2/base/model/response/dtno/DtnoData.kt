package com.privovio.backend2.base.model.response.dtno

import com.google.gson.annotations.SerializedName

/**
 * DTNO 表格的回應：欄位名稱與依欄位順序排列的資料列。
 */
data class DtnoData(
    @SerializedName("Title")
    val title: List<String>? = null,
    @SerializedName("Data")
    val data: List<List<String?>?>? = null
)
