package com.privovio.remoteconfig_library.model.config

/**
 * 由 Remote Config 算出的 App 設定
 */
data class AppConfig(
    val appStatus: AppStatus
)

/**
 * [com.privovio.remoteconfig_library.RemoteConfigImpl.updateAppConfig] 的結果
 */
data class AppConfigResult(
    val appConfig: AppConfig
)
