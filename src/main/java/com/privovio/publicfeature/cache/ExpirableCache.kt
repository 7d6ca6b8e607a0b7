package com.privovio.publicfeature.cache

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

private const val FIELD_DATA = "data"
private const val FIELD_EXPIRED_TIME = "expiredTime"

/**
 * Stores [value] under [key] until [duration] [timeUnit] from now; a duration of zero or less
 * stores it already expired.
 */
fun CacheSource.putExpirable(key: String, value: Any?, type: Type, duration: Long, timeUnit: TimeUnit) {
    val json = JsonObject()
    json.add(FIELD_DATA, gson.toJsonTree(value, type))
    json.addProperty(FIELD_EXPIRED_TIME, currentTimeMillis() + timeUnit.toMillis(duration))
    put(key, json.toString())
}

/**
 * The value stored under [key] as [type], with its expiry; null when nothing readable is stored.
 */
fun <T> CacheSource.getExpirableWrapper(key: String, type: Type): ExpirableCacheWrapper<T>? {
    val text = get(key) ?: return null
    return runCatching {
        val json = JsonParser.parseString(text).asJsonObject
        val data: T? = gson.fromJson(json.get(FIELD_DATA), type)
        ExpirableCacheWrapper(data, json.get(FIELD_EXPIRED_TIME).asLong, currentTimeMillis())
    }.getOrNull()
}

/**
 * The value stored under [key] as [type], or null when there is none or it has expired. An
 * expired entry is removed.
 */
fun CacheSource.getExpirable(key: String, type: Type): Any? {
    val wrapper = getExpirableWrapper<Any>(key, type) ?: return null
    if (wrapper.isExpired) {
        remove(key)
        return null
    }
    return wrapper.data
}
