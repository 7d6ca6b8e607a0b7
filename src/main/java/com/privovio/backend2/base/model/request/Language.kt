/*
 * Two fixed locales, each turned into one weighted Accept-Language entry.
 */
package com.privovio.backend2.base.model.request

/**
 * 要求的語系與權重，送出時成為 Accept-Language 的一項，例如 "zh-TW;q=1.0"。
 */
sealed class Language(val code: String, val weight: Double) {
    class zhTw(weight: Double = 1.0) : Language("zh-TW", weight)
    class enUs(weight: Double = 1.0) : Language("en-US", weight)

    /**
     * For example, zhTw(0.5) gives "zh-TW;q=0.5".
     */
    fun toHeaderValue(): String = "$code;q=$weight"
}
