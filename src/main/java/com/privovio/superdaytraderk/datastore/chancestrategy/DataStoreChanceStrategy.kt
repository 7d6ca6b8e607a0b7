package com.privovio.superdaytraderk.datastore.chancestrategy

/**
 * 本地端[ChanceStrategy]
 * @property id 識別碼
 * @property name 策略名稱
 * @property pickStockKeys 選股的策略keys
 * @property customGroupIds 自訂選股族群策略
 * @property signalKeys 訊號keys
 * @property positionKey 僅存一個keys
 */
data class DataStoreChanceStrategy(
    val id: Int,
    val name: String,
    val pickStockKeys: List<String>,
    val customGroupIds: List<String>,
    val signalKeys: List<String>,
    val positionKey: String
)
