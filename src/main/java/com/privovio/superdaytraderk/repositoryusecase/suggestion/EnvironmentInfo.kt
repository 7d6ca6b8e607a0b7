package com.privovio.superdaytraderk.repositoryusecase.suggestion

/**
 * 當前APP版本、使用者系統資料
 */
data class EnvironmentInfo(
    // 當前APP版本名稱
    val appVersion: String,
    // 當前APP版本(int)
    val appVersionCode: Int,
    // 使用者手機系統版本名稱
    val androidVersion: String,
    // 使用者手機系統版本(int)
    val androidVersionCode: Int,
    // 使用者手機資訊
    val deviceModel: String,
)
