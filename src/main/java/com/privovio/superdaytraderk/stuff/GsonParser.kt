package com.privovio.superdaytraderk.stuff

import com.google.gson.Gson

/**
 * Delegates each JsonParser call straight to the injected Gson, with that Gson's configuration.
 */
class GsonParser(private val gson: Gson) : JsonParser {

    override fun <T> fromJson(json: String, classOfT: Class<T>): T = gson.fromJson(json, classOfT)

    override fun toJson(src: Any?): String = gson.toJson(src)
}
