package com.privovio.superdaytraderk.stuff

/**
 * JSON 解析，讓呼叫端不直接依賴 Gson
 */
interface JsonParser {
    /**
     * Throws when the text is not JSON of the given type.
     */
    fun <T> fromJson(json: String, classOfT: Class<T>): T

    fun toJson(src: Any?): String
}
