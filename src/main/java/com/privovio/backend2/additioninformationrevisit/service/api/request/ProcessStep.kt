package com.privovio.backend2.additioninformationrevisit.service.api.request

/**
 * 伺服器取資料後依序套用的處理步驟（篩選、排序、取前幾筆…），[json] 為該步驟的參數。
 */
data class ProcessStep(
    val type: String,
    val json: String
)
