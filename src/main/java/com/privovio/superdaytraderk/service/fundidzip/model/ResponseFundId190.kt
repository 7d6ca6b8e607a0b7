package com.privovio.superdaytraderk.service.fundidzip.model

import com.google.gson.annotations.SerializedName

/**
 * FundId 190：交易日期，一列一天 (yyyyMMdd)。
 * The field is read from the column named by @SerializedName.
 */
data class ResponseFundId190(
    @SerializedName("日期")
    val date: String
)
