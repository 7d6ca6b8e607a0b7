/*
 * Gson model binding a broker's id and name from Chinese JSON keys.
 */
package com.privovio.superdaytraderk.repositoryusecase.broker

import com.google.gson.annotations.SerializedName

data class ResponseBroker(
    @SerializedName("代號")
    val id: String = "",
    @SerializedName("名稱")
    val name: String = "",
)
