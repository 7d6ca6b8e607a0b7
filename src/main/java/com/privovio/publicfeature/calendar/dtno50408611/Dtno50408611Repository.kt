/*
 * Fetches DTNO 50408611 rows (capital increases, treasury stock, disposals, shareholder meetings,
 * transfer declarations) for a list of stock ids as ResponseDtno50408611 values.
 * Dtno50408611RepositoryImpl builds one AssignID condition from the ids and asks
 * RealTimeAfterMarketWeb.getDtno for table 50408611. It then hands the fetched data, its
 * titleIndexMapping and the injected Gson to transformToModel. A failed fetch stays a failed
 * Result, and an exception thrown while building the rows also becomes a failure through
 * mapCatching.
 */
package com.privovio.publicfeature.calendar.dtno50408611

import com.privovio.backend2.base.extension.titleIndexMapping
import com.privovio.backend2.realtimeaftermarket.service.RealTimeAfterMarketWeb
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * One row of DTNO 50408611 (增資、庫藏股、處置、股東會與申報轉讓), by its column titles; every cell is text as the table gives it.
 */
data class ResponseDtno50408611(
    @SerializedName("股票代號") val stockId: String?,
    @SerializedName("股票名稱") val stockName: String?,
    @SerializedName("增資新股交付日期") val capitalIncreaseNewSharesDate: String?,
    @SerializedName("增資新股") val capitalIncreaseNewShares: String?,
    @SerializedName("增資新股來源") val capitalIncreaseNewSharesSource: String?,
    @SerializedName("增資新股種類、編號") val capitalIncreaseNewSharesCategory: String?,
    @SerializedName("庫藏股買回日期") val treasuryStockDate: String?,
    @SerializedName("股票種類") val stockRepurchaseCategory: String?,
    @SerializedName("買回目的") val stockRepurchasePurpose: String?,
    @SerializedName("最低成交價格區間") val repurchaseLowestPriceRange: String?,
    @SerializedName("預定買回期間(起)") val stockRepurchaseTimeStart: String?,
    @SerializedName("預定買回期間(迄)") val stockRepurchaseTimeEnd: String?,
    @SerializedName("處分公告時間-起") val disposalTimeStart: String?,
    @SerializedName("處分公告時間-迄") val disposalTimeEnd: String?,
    @SerializedName("處分措施") val disposalMeasure: String?,
    @SerializedName("股東會日期") val shareholderMeetingDate: String?,
    @SerializedName("股東臨時會") val extraordinaryGeneralMeeting: String?,
    @SerializedName("股東會年報公告日期") val annualReportDate: String?,
    @SerializedName("股東會年報每股稅後純益") val annualEps: String?,
    @SerializedName("停止過戶起始日") val declareTransferDate: String?,
    @SerializedName("實際持有股數") val declareSheets_owned: String?,
    @SerializedName("實際保留股數") val declareSheets_reserved: String?,
    @SerializedName("可轉讓股數") val declareSheets: String?,
    @SerializedName("身份別") val identity: String?,
    @SerializedName("轉讓方式") val transferMethod: String?,
    @SerializedName("停止過戶起始日(二)") val declareTransferDateTwoTimes: String?,
    @SerializedName("實際持有股數(二)") val declareSheetsTwoTimes_owned: String?,
    @SerializedName("實際保留股數(二)") val declareSheetsTwoTimes_reserved: String?,
    @SerializedName("可轉讓股數(二)") val declareSheetsTwoTimes: String?,
    @SerializedName("身份別(二)") val identityTwoTimes: String?,
    @SerializedName("轉讓方式(二)") val transferMethodTwoTimes: String?,
)

/**
 * DTNO 50408611: 增資、庫藏股、處置、股東會與申報轉讓 of stocks.
 */
interface Dtno50408611Repository {
    // Callers get a Result rather than an exception, so the caller decides what a failed fetch or
    // a failed row mapping means.
    suspend fun getDisposalShares(stockIds: List<String>): Result<List<ResponseDtno50408611>>
}

/**
 * [Dtno50408611Repository] over the after-market DTNO service: one row per stock of [stockIds].
 */
class Dtno50408611RepositoryImpl(
    private val realTimeAfterMarketWeb: RealTimeAfterMarketWeb,
    private val gson: Gson,
) : Dtno50408611Repository {
    /**
     * The ids are joined by commas, in the given order and without deduplication, into one
     * condition ended by a semicolon. For example, ["2330", "2317"] gives "AssignID=2330,2317;"
     * and an empty list gives "AssignID=;".
     */
    override suspend fun getDisposalShares(stockIds: List<String>): Result<List<ResponseDtno50408611>> =
        realTimeAfterMarketWeb.getDtno(50408611L, "AssignID=${stockIds.joinToString(",")};")
            .mapCatching { dtnoData -> dtnoData.transformToModel<ResponseDtno50408611>(dtnoData.titleIndexMapping, gson) }
}
