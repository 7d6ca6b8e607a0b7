package com.privovio.remoteconfig_library

/**
 * @param fetchTimeInSecond 取得 Remote Config 最多等待的秒數
 */
data class RemoteConfigSettingImpl(
    val fetchTimeInSecond: Long
)
