/*
 * Reified Gson helpers: fromJson reads into a plain class, while fromJsonTypeToken keeps generic
 * type arguments through an anonymous TypeToken.
 */
package com.privovio.superdaytraderk.ext

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

inline fun <reified T> Gson.fromJson(json: String) =
    fromJson(json, T::class.java)

inline fun <reified T> Gson.fromJsonTypeToken(json: String): T =
    this.fromJson(json, object: TypeToken<T>(){}.type)
