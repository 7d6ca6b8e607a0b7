package com.privovio.publicfeature.calendar

/**
 * The calendar events of one stock: dividends, earning conferences, monthly revenue, capital
 * increases, treasury stock, disposal, shareholder meetings and share transfers. A missing date or
 * text is "", a missing number NaN (capitalIncreaseNewShares 0).
 */
data class UseCaseCalendarEvent(
    val stockId: String,
    val stockName: String,
    /** 除權息日 */
    val exRightsDividendDate: String,
    /** 除息日 */
    val exDividendDate: String,
    /** 除權日 */
    val exRightsDate: String,
    /** 發放日 */
    val payDate: String,
    val takeOverDate: String,
    /** 現金股息(元) */
    val cashDividend: Double,
    /** 股票股利(元) */
    val stockDividend: Double,
    /** 除權息日(兩季合併) */
    val exRightsDividendDateTwoSeason: String,
    /** 除息日(兩季合併) */
    val exDividendDateTwoSeason: String,
    /** 除權日(兩季合併) */
    val exRightsDateTwoSeason: String,
    /** 發放日(兩季合併) */
    val payDateTwoSeason: String,
    val takeOverDateTwoSeason: String,
    /** 現金股息(元)(兩季合併) */
    val cashDividendTwoSeason: Double,
    /** 股票股利(元)(兩季合併) */
    val stockDividendTwoSeason: Double,
    /** 季報公告日 */
    val quarterlyReportDate: String,
    /** 每股稅後純益 */
    val quarterlyEps: Double,
    /** 法人說明會時間 */
    val earningConferenceTimeStart: String,
    /** 法人說明會時間 */
    val earningConferenceTime: String,
    /** 法人說明會地點 */
    val earningConferencePlace: String,
    /** 法人說明會時間 */
    val earningConferenceTimeStart2: String,
    /** 法人說明會時間 */
    val earningConferenceTime2: String,
    /** 法人說明會地點 */
    val earningConferencePlace2: String,
    /** 月報公告日 */
    val monthlyRevenueAnnounceDate: String,
    /** 單月營收 */
    val monthlyConsolidatedRevenue: Double,
    /** 單月營收年增率 */
    val monthlyConsolidatedRevenueYoyGrowth: Double,
    /** 第二個月月報公告日 */
    val monthlyRevenueAnnounceDateTwoMonth: String,
    /** 第二個月單月營收 */
    val monthlyConsolidatedRevenueTwoMonth: Double,
    /** 第二個月單月營收年增率 */
    val monthlyConsolidatedRevenueYoyGrowthTwoMonth: Double,
    /** 增資新股交付日期 */
    val capitalIncreaseNewSharesDate: String,
    /** 增資新股 */
    val capitalIncreaseNewShares: Long,
    /** 增資新股來源 */
    val capitalIncreaseNewSharesSource: String,
    /** 增資新股種類、編號 */
    val capitalIncreaseNewSharesCategory: String,
    /** 庫藏股買回日期 */
    val treasuryStockDate: String,
    /** 股票種類 */
    val stockRepurchaseCategory: String,
    /** 買回目的 */
    val stockRepurchasePurpose: String,
    /** 最低成交價格區間 */
    val repurchaseLowestPriceRange: Double,
    /** 處分公告時間-起 */
    val disposalTimeStart: String,
    /** 處分公告時間-迄 */
    val disposalTimeEnd: String,
    /** 處分措施 */
    val disposalMeasure: String,
    /** 股東會日期 */
    val shareholderMeetingDate: String,
    /** 股東臨時會 */
    val extraordinaryGeneralMeeting: String,
    /** 股東會年報公告日期 */
    val annualReportDate: String,
    /** 股東會年報每股稅後純益 */
    val annualEps: Double,
    /** 停止過戶起始日 */
    val declareTransferDate: String,
    /** 實際持有股數 */
    val declareSheets_owned: Double,
    /** 實際保留股數 */
    val declareSheets_reserved: Double,
    /** 可轉讓股數 */
    val declareSheets: Double,
    /** 身份別 */
    val identity: String,
    /** 轉讓方式 */
    val transferMethod: String,
    val stockRepurchaseTimeStart: String,
    val stockRepurchaseTimeEnd: String,
    /** 停止過戶起始日二次 */
    val declareTransferDateTwoTimes: String,
    /** 實際持有股數二次 */
    val declareSheetsTwoTimes_owned: Double,
    /** 實際保留股數二次 */
    val declareSheetsTwoTimes_reserved: Double,
    /** 可轉讓股數二次 */
    val declareSheetsTwoTimes: Double,
    /** 身份別二次 */
    val identityTwoTimes: String,
    /** 轉讓方式二次 */
    val transferMethodTwoTimes: String,
)

/**
 * The calendar events of stocks.
 */
interface GetCalendarEventUseCase {
    suspend operator fun invoke(stockIds: List<String>): Result<List<UseCaseCalendarEvent>>
}
