package com.privovio.backend2.additioninformationrevisit.service.api.request

/**
 * 回補查詢的內容
 *
 * @property columns 要取的欄位（依此順序排列每列資料）
 * @property keyNamePath 目標鍵的欄位路徑（target / multiple 查詢）
 * @property values 目標鍵的值（target 一個，multiple 多個）
 * @property requestType other query 的請求型別
 * @property responseType other query 的回應型別
 * @property json other query 的請求內容
 */
data class RevisitRequest(
    val columns: List<String>,
    val processSteps: List<ProcessStep>,
    val keyNamePath: List<String>? = null,
    val values: List<String>? = null,
    val requestType: String? = null,
    val responseType: String? = null,
    val json: String? = null
)
