/*
 * Caller platforms, each paired with a fixed integer code.
 */
package com.privovio.backend2.base.model.setting

/**
 * 呼叫端平台，code 為伺服器認得的代號。
 */
enum class Platform(val code: Int) {
    Android(1),
    Ios(2),
    Web(3)
}
