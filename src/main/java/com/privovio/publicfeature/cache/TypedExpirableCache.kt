package com.privovio.publicfeature.cache

import java.lang.reflect.Type
import java.util.concurrent.TimeUnit

/**
 * [getExpirable] for a plain class: the stored value as [clazz], or null when there is none or it
 * has expired.
 */
@Suppress("UNCHECKED_CAST")
fun <T> CacheSource.getExpirable(key: String, clazz: Class<T>): T? = getExpirable(key, clazz as Type) as T?

/**
 * [putExpirable] for a plain class, kept [expiredTime] [timeUnit] from now.
 */
fun CacheSource.putExpirable(key: String, value: Any?, clazz: Class<*>, expiredTime: Long, timeUnit: TimeUnit) =
    putExpirable(key, value, clazz as Type, expiredTime, timeUnit)

/**
 * [getExpirable] for a generic type such as [ListOf] or [GenericOf], typed for the caller.
 */
@Suppress("UNCHECKED_CAST")
fun <T> CacheSource.getExpirable(key: String, type: java.lang.reflect.ParameterizedType): T? =
    getExpirable(key, type as Type) as T?
