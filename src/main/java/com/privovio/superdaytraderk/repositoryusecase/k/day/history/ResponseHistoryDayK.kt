/*
 * Gson maps each daily candle row from JSON, whose keys are Chinese column labels, onto these
 * fields, with every value kept as a nullable string. The two Bollinger band fields accept either
 * of two key spellings through alternate names.
 */
package com.privovio.superdaytraderk.repositoryusecase.k.day.history

import com.google.gson.annotations.SerializedName

/**
 * A key missing from the JSON leaves its field null. The K, D, MACD and RSI values have no
 * matching field in RepositoryHistoryDayK.
 */
data class ResponseHistoryDayK(
    @SerializedName("日期")
    val yyyyMMdd: String?,
    @SerializedName("開盤價")
    val open: String?,
    @SerializedName("最高價")
    val high: String?,
    @SerializedName("最低價")
    val low: String?,
    @SerializedName("收盤價")
    val close: String?,
    @SerializedName("漲跌")
    val priceChanged: String?,
    @SerializedName("漲幅(%)")
    val quoteChanged: String?,
    @SerializedName("成交量")
    val volume: String?,
    @SerializedName("當沖成交量")
    val dayTradeVolume: String?,
    @SerializedName(
        value = "保力加通道–頂部(20)",
        alternate = ["保利加通道–頂部值(20)"
        ]

    )
    val bollingerHigh: String?,

    @SerializedName(
        value = "保力加通道–底部(20)",
        alternate = ["保利加通道–底部值(20)"
        ]
    )
    val bollingerLow: String?,
    @SerializedName("K(9)")
    val k9: String?,
    @SerializedName("D(9)")
    val d9: String?,
    @SerializedName("DIF")
    val signal: String?,
    @SerializedName("MACD")
    val macd: String?,
    @SerializedName("DIF-MACD")
    val macdHist: String?,
    @SerializedName("RSI(5)")
    val rsi5: String?,
    @SerializedName("RSI(10)")
    val rsi10: String?
)
