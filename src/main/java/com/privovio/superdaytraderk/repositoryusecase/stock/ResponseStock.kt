package com.privovio.superdaytraderk.repositoryusecase.stock

import com.google.gson.annotations.SerializedName

/**
 * Stock
 *
 * @property id
 * @property name
 */
data class ResponseStock(@SerializedName("股票代號") val id: String = "",
                         @SerializedName("股票名稱") val name: String = "")
