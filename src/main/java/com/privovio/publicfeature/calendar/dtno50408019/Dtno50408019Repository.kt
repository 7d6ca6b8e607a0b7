/*
 * Fetches DTNO 50408019 for a list of stock IDs from the after-market web service. Each returned
 * row becomes a ResponseDtno50408019, with cells matched to fields by column title through
 * titleIndexMapping and Gson. Every cell stays nullable text, and parsing numbers is left to
 * callers.
 */
package com.privovio.publicfeature.calendar.dtno50408019

import com.privovio.backend2.base.extension.titleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * One row of DTNO 50408019 (法人說明會與月營收), by its column titles; every cell is text as the table gives it.
 */
data class ResponseDtno50408019(
    @SerializedName("股票代號") val stockId: String?,
    @SerializedName("法說會日期") val earningConferenceTimeStart: String?,
    @SerializedName("法說會時間") val earningConferenceTime: String?,
    @SerializedName("法說會地點") val earningConferencePlace: String?,
    @SerializedName("法說會日期(二)") val earningConferenceTimeStart2: String?,
    @SerializedName("法說會時間(二)") val earningConferenceTime2: String?,
    @SerializedName("法說會地點(二)") val earningConferencePlace2: String?,
    @SerializedName("月報公告日") val monthlyRevenueAnnounceDate: String?,
    @SerializedName("單月合併營收") val monthlyConsolidatedRevenue: String?,
    @SerializedName("單月合併營收年成長") val monthlyConsolidatedRevenueYoyGrowth: String?,
    @SerializedName("月報公告日(二)") val monthlyRevenueAnnounceDateTwoMonth: String?,
    @SerializedName("單月合併營收(二)") val monthlyConsolidatedRevenueTwoMonth: String?,
    @SerializedName("單月合併營收年成長(二)") val monthlyConsolidatedRevenueYoyGrowthTwoMonth: String?,
)

/**
 * DTNO 50408019: 法人說明會與月營收 of stocks.
 */
interface Dtno50408019Repository {
    suspend fun getEarningConference(stockIds: List<String>): Result<List<ResponseDtno50408019>>
}

/**
 * [Dtno50408019Repository] over the after-market DTNO service: one row per stock of [stockIds].
 */
class Dtno50408019RepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
) : Dtno50408019Repository {
    /**
     * The request parameter lists the IDs comma-joined with a trailing semicolon: ["2330", "2317"]
     * gives "AssignID=2330,2317;" and an empty list gives "AssignID=;". mapCatching turns an
     * exception thrown by transformToModel into a failed Result, and a failed fetch Result passes
     * through unchanged.
     */
    override suspend fun getEarningConference(stockIds: List<String>): Result<List<ResponseDtno50408019>> =
        realTimeAfterMarketWeb.getDtno(50408019L, "AssignID=${stockIds.joinToString(",")};")
            .mapCatching { dtnoData -> dtnoData.transformToModel<ResponseDtno50408019>(dtnoData.titleIndexMapping, gson) }
}
