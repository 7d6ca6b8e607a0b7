/*
 * Holds one raw row's id, name and property text, matched to response columns by title.
 */
package com.privovio.superdaytraderk.repositoryusecase.dtnostocks

import com.google.gson.annotations.SerializedName

data class ResponseStock(
    @SerializedName("股票代號") val id: String = "",
    @SerializedName("股票名稱") val name: String = "",
    @SerializedName("股票性質") val property: String = ""
)
