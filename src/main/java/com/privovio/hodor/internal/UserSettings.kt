/*
 * Holds one user's stored pattern hash and biometric flag, under JSON keys pattern and biometric.
 */
package com.privovio.hodor.internal

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserSettings(
    @Json(name = "pattern")
    val pattern: String = "",
    @Json(name = "biometric")
    val enableBiometric: Boolean = false
)
