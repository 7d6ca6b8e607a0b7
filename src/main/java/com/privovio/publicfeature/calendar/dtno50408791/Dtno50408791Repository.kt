/*
 * Fetches DTNO 50408791 (ex-rights and ex-dividend dates, dividends, quarterly report date and
 * EPS) for a list of stock ids as ResponseDtno50408791 values. It takes the same path as the
 * 50408611 repository: an AssignID condition from the ids, getDtno for table 50408791, then
 * transformToModel with the data's titleIndexMapping and Gson inside mapCatching.
 */
package com.privovio.publicfeature.calendar.dtno50408791

import com.privovio.backend2.base.extension.titleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * One row of DTNO 50408791 (除權息與季報), by its column titles; every cell is text as the table gives it.
 */
data class ResponseDtno50408791(
    @SerializedName("股票代號") val stockId: String?,
    @SerializedName("除權息日") val exRightsDividendDate: String?,
    @SerializedName("除息日") val exDividendDate: String?,
    @SerializedName("除權日") val exRightsDate: String?,
    @SerializedName("發放日") val payDate: String?,
    @SerializedName("過戶日") val takeOverDate: String?,
    @SerializedName("現金股利(元)") val cashDividend: String?,
    @SerializedName("股票股利(元)") val stockDividend: String?,
    @SerializedName("除權息日(兩季合併)") val exRightsDividendDateTwoSeason: String?,
    @SerializedName("除息日(兩季合併)") val exDividendDateTwoSeason: String?,
    @SerializedName("除權日(兩季合併)") val exRightsDateTwoSeason: String?,
    @SerializedName("發放日(兩季合併)") val payDateTwoSeason: String?,
    @SerializedName("過戶日(兩季合併)") val takeOverDateTwoSeason: String?,
    @SerializedName("現金股利(元)(兩季合併)") val cashDividendTwoSeason: String?,
    @SerializedName("股票股利(元)(兩季合併)") val stockDividendTwoSeason: String?,
    @SerializedName("季報公告日") val quarterlyReportDate: String?,
    @SerializedName("每股稅後純益") val quarterlyEps: String?,
)

/**
 * DTNO 50408791: 除權息與季報 of stocks.
 */
interface Dtno50408791Repository {
    /**
     * Every field of a row is a nullable String, so dates and amounts arrive as text and callers
     * parse them themselves.
     */
    suspend fun getDividend(stockIds: List<String>): Result<List<ResponseDtno50408791>>
}

/**
 * [Dtno50408791Repository] over the after-market DTNO service: one row per stock of [stockIds].
 */
class Dtno50408791RepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
) : Dtno50408791Repository {
    /**
     * For example, ["1101"] becomes "AssignID=1101;". A fetch failure passes through unchanged,
     * and an exception thrown by transformToModel becomes a failed Result.
     */
    override suspend fun getDividend(stockIds: List<String>): Result<List<ResponseDtno50408791>> =
        realTimeAfterMarketWeb.getDtno(50408791L, "AssignID=${stockIds.joinToString(",")};")
            .mapCatching { dtnoData -> dtnoData.transformToModel<ResponseDtno50408791>(dtnoData.titleIndexMapping, gson) }
}
