package com.privovio.backend2.base.model.response.dtno

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * DTNO 表格的回應：欄位名稱與依欄位順序排列的資料列。
 */
data class DtnoData(
    @SerializedName("Title")
    val title: List<String>? = null,
    @SerializedName("Data")
    val data: List<List<String?>>? = null
) {
    /**
     * 每一列轉成 [T]：以 [mapping]（欄位名稱 -> 位置）把該列組成 {欄位名稱: 值} 的 json，
     * 再由 [gson] 依 [T] 的 @SerializedName 讀入。
     */
    inline fun <reified T> transformToModel(mapping: Map<String, Int>, gson: Gson): List<T> =
        data.orEmpty().map { row ->
            val json = JsonObject()
            mapping.forEach { (name, index) -> json.addProperty(name, row.getOrNull(index)) }
            gson.fromJson(json, T::class.java)
        }
}
