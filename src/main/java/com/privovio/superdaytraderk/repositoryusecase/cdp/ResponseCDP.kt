/*
 * Holds one CDP row as strings; Gson binds each property to its labelled JSON key through
 * @SerializedName.
 */
package com.privovio.superdaytraderk.repositoryusecase.cdp

import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to an empty string.
 */
data class ResponseCDP(
    @SerializedName("日期")
    val date: String = "",
    @SerializedName("AH(最高值)")
    val ah: String = "",
    @SerializedName("NH(近高值)")
    val nh: String = "",
    @SerializedName("CDP(中間值)")
    val middle: String = "",
    @SerializedName("NL(近低值)")
    val nl: String = "",
    @SerializedName("AL(最低值)")
    val al: String = ""
)
