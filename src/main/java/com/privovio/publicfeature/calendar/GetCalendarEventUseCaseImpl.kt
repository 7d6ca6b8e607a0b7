/*
 * Gathers calendar data for a list of stock ids by querying three repositories at once on the IO
 * dispatcher. It merges their answers into one UseCaseCalendarEvent per disposal-shares record.
 * The three requests run as concurrent async jobs and are all awaited. They are then unwrapped in
 * a fixed order, so the first failing one becomes the failure of the returned Result. Dividend and
 * earning-conference records are joined onto each disposal-shares record by stock id, and missing
 * text becomes an empty string while unreadable numbers become NaN, or 0 for the new-share count.
 */
package com.privovio.publicfeature.calendar

import com.privovio.publicfeature.calendar.dtno50408019.Dtno50408019Repository
import com.privovio.publicfeature.calendar.dtno50408611.Dtno50408611Repository
import com.privovio.publicfeature.calendar.dtno50408611.ResponseDtno50408611
import com.privovio.publicfeature.calendar.dtno50408791.Dtno50408791Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

/**
 * Holds only its three repositories and no mutable state of its own, so separate calls share
 * nothing but those repositories.
 */
class GetCalendarEventUseCaseImpl(
    private val earningConferenceRepository: Dtno50408019Repository,
    private val dividendRepository: Dtno50408791Repository,
    private val disposalSharesRepository: Dtno50408611Repository
) : GetCalendarEventUseCase {
    /**
     * Returns success with the merged list, or a failure carrying the exception from the first
     * repository result that failed; the same stockIds list is passed unchanged to all three
     * repositories.
     */
    override suspend fun invoke(stockIds: List<String>): Result<List<UseCaseCalendarEvent>> =
        withContext(Dispatchers.IO) {
            // An empty id list short-circuits to an empty success without calling any repository,
            // so no request is made.
            if (stockIds.isEmpty()) return@withContext Result.success(emptyList())

            // Any exception thrown by getOrThrow or by the mapping below is caught here and turned
            // into a failed Result instead of escaping to the caller.
            kotlin.runCatching {
                // Every request is started with async before any await, so the three run
                // concurrently and the total wait is roughly that of the slowest one rather than
                // the sum of all three.
                val earningConferenceDeferred = async(Dispatchers.IO) {
                    earningConferenceRepository.getEarningConference(stockIds = stockIds)
                }
                val dividendDeferred = async(Dispatchers.IO) {
                    dividendRepository.getDividend(stockIds = stockIds)
                }
                // All three jobs are children of the withContext scope, so that scope does not
                // complete until each of them has finished.
                val disposalSharesDeferred = async(Dispatchers.IO) {
                    disposalSharesRepository.getDisposalShares(stockIds = stockIds)
                }
                // The await order only fixes when results are read; all three jobs are already
                // running at this point.
                val earningConferenceAwaited = earningConferenceDeferred.await()
                val dividendAwaited = dividendDeferred.await()
                val disposalSharesAwaited = disposalSharesDeferred.await()
                // Failures are only rethrown after all three requests have completed
                val earningConferenceResult = earningConferenceAwaited.getOrThrow()
                // If both the earning-conference and dividend results failed, the
                // earning-conference exception has already been thrown on the previous line, so
                // the order of these three lines decides which failure the caller sees.
                val dividendResult = dividendAwaited.getOrThrow()
                val disposalSharesResult = disposalSharesAwaited.getOrThrow()

                // The disposal-shares list drives the output: one event per entry, in its order,
                // and a stock found only in the dividend or earning-conference results produces no
                // event. For example, ids A and B with disposal data only for A give a single
                // event for A, even if B has a dividend record.
                disposalSharesResult.map { disposalShares: ResponseDtno50408611 ->
                    val dividend =
                        dividendResult.firstOrNull { dividend -> dividend.stockId == disposalShares.stockId }
                    // firstOrNull takes the first matching record when a stock id appears more
                    // than once, and yields null when none matches, which leaves every field from
                    // that source empty or NaN. Each lookup scans the whole list, so the merge
                    // does one scan of each list per disposal entry.
                    val earningConference =
                        earningConferenceResult.firstOrNull { earning -> earning.stockId == disposalShares.stockId }
                    UseCaseCalendarEvent(
                        stockId = disposalShares.stockId.orEmpty(),
                        stockName = disposalShares.stockName.orEmpty(),
                        //除權息日
                        exRightsDividendDate = dividend?.exRightsDividendDate.orEmpty(),
                        //除息日
                        exDividendDate = dividend?.exDividendDate.orEmpty(),
                        //除權日
                        exRightsDate = dividend?.exRightsDate.orEmpty(),
                        //發放日
                        payDate = dividend?.payDate.orEmpty(),
                        takeOverDate = dividend?.takeOverDate.orEmpty(),
                        //現金股息(元)
                        cashDividend = dividend?.cashDividend?.toDoubleOrNull() ?: Double.NaN,
                        //股票股利(元)
                        stockDividend = dividend?.stockDividend?.toDoubleOrNull() ?: Double.NaN,
                        //除權息日(兩季合併)
                        exRightsDividendDateTwoSeason = dividend?.exRightsDividendDateTwoSeason.orEmpty(),
                        //除息日(兩季合併)
                        exDividendDateTwoSeason = dividend?.exDividendDateTwoSeason.orEmpty(),
                        //除權日(兩季合併)
                        exRightsDateTwoSeason = dividend?.exRightsDateTwoSeason.orEmpty(),
                        //發放日(兩季合併)
                        payDateTwoSeason = dividend?.payDateTwoSeason.orEmpty(),
                        takeOverDateTwoSeason = dividend?.takeOverDateTwoSeason.orEmpty(),
                        //現金股息(元)(兩季合併)
                        cashDividendTwoSeason = dividend?.cashDividendTwoSeason?.toDoubleOrNull()
                            ?: Double.NaN,
                        //股票股利(元)(兩季合併)
                        stockDividendTwoSeason = dividend?.stockDividendTwoSeason?.toDoubleOrNull()
                            ?: Double.NaN,
                        //季報公告日
                        quarterlyReportDate = dividend?.quarterlyReportDate.orEmpty(),
                        //每股稅後純益
                        quarterlyEps = dividend?.quarterlyEps.orEmpty().toDoubleOrNull()
                            ?: Double.NaN,
                        //法人說明會時間
                        earningConferenceTimeStart = earningConference?.earningConferenceTimeStart
                            .orEmpty(),
                        //法人說明會時間
                        earningConferenceTime = earningConference?.earningConferenceTime
                            .orEmpty(),
                        //法人說明會地點
                        earningConferencePlace = earningConference?.earningConferencePlace
                            .orEmpty(),
                        //法人說明會時間
                        earningConferenceTimeStart2 = earningConference?.earningConferenceTimeStart2
                            .orEmpty(),
                        //法人說明會時間
                        earningConferenceTime2 = earningConference?.earningConferenceTime2
                            .orEmpty(),
                        //法人說明會地點
                        earningConferencePlace2 = earningConference?.earningConferencePlace2
                            .orEmpty(),
                        //月報公告日
                        monthlyRevenueAnnounceDate = earningConference?.monthlyRevenueAnnounceDate.orEmpty(),
                        //單月營收
                        monthlyConsolidatedRevenue = earningConference?.monthlyConsolidatedRevenue
                            .orEmpty()
                            .toDoubleOrNull() ?: Double.NaN,
                        //單月營收年增率
                        monthlyConsolidatedRevenueYoyGrowth = earningConference?.monthlyConsolidatedRevenueYoyGrowth
                            .orEmpty()
                            .toDoubleOrNull() ?: Double.NaN,
                        //第二個月月報公告日
                        monthlyRevenueAnnounceDateTwoMonth = earningConference?.monthlyRevenueAnnounceDateTwoMonth
                            .orEmpty(),
                        //第二個月單月營收
                        monthlyConsolidatedRevenueTwoMonth = earningConference?.monthlyConsolidatedRevenueTwoMonth
                            .orEmpty()
                            .toDoubleOrNull() ?: Double.NaN,
                        //第二個月單月營收年增率
                        monthlyConsolidatedRevenueYoyGrowthTwoMonth = earningConference?.monthlyConsolidatedRevenueYoyGrowthTwoMonth
                            .orEmpty()
                            .toDoubleOrNull() ?: Double.NaN,
                        //增資新股交付日期
                        capitalIncreaseNewSharesDate = disposalShares.capitalIncreaseNewSharesDate.orEmpty(),
                        //增資新股
                        capitalIncreaseNewShares = disposalShares.capitalIncreaseNewShares.orEmpty().toLongOrNull() ?: 0L,
                        //增資新股來源
                        capitalIncreaseNewSharesSource = disposalShares.capitalIncreaseNewSharesSource.orEmpty(),
                        //增資新股種類、編號
                        capitalIncreaseNewSharesCategory = disposalShares.capitalIncreaseNewSharesCategory.orEmpty(),
                        //庫藏股買回日期
                        treasuryStockDate = disposalShares.treasuryStockDate.orEmpty(),
                        //股票種類
                        stockRepurchaseCategory = disposalShares.stockRepurchaseCategory.orEmpty(),
                        //買回目的
                        stockRepurchasePurpose = disposalShares.stockRepurchasePurpose.orEmpty(),
                        //最低成交價格區間
                        repurchaseLowestPriceRange = disposalShares.repurchaseLowestPriceRange.orEmpty().toDoubleOrNull() ?: Double.NaN,
                        //處分公告時間-起
                        disposalTimeStart = disposalShares.disposalTimeStart.orEmpty(),
                        //處分公告時間-迄
                        disposalTimeEnd = disposalShares.disposalTimeEnd.orEmpty(),
                        //處分措施
                        disposalMeasure = disposalShares.disposalMeasure.orEmpty(),
                        //股東會日期
                        shareholderMeetingDate = disposalShares.shareholderMeetingDate.orEmpty(),
                        //股東臨時會
                        extraordinaryGeneralMeeting = disposalShares.extraordinaryGeneralMeeting.orEmpty(),
                        //股東會年報公告日期
                        annualReportDate = disposalShares.annualReportDate.orEmpty(),
                        //股東會年報每股稅後純益
                        annualEps = disposalShares.annualEps.orEmpty().toDoubleOrNull() ?: Double.NaN,
                        //停止過戶起始日
                        declareTransferDate = disposalShares.declareTransferDate.orEmpty(),
                        //實際持有股數
                        declareSheets_owned = disposalShares.declareSheets_owned.orEmpty().toDoubleOrNull() ?: Double.NaN,
                        //實際保留股數
                        declareSheets_reserved = disposalShares.declareSheets_reserved.orEmpty().toDoubleOrNull() ?: Double.NaN,
                        //可轉讓股數
                        declareSheets = disposalShares.declareSheets.orEmpty().toDoubleOrNull() ?: Double.NaN,
                        //身份別
                        identity = disposalShares.identity.orEmpty(),
                        //轉讓方式
                        transferMethod = disposalShares.transferMethod.orEmpty(),
                        stockRepurchaseTimeStart = disposalShares.stockRepurchaseTimeStart.orEmpty(),
                        stockRepurchaseTimeEnd = disposalShares.stockRepurchaseTimeEnd.orEmpty(),
                        //停止過戶起始日二次
                        declareTransferDateTwoTimes = disposalShares.declareTransferDateTwoTimes.orEmpty(),
                        //實際持有股數二次
                        declareSheetsTwoTimes_owned = disposalShares.declareSheetsTwoTimes_owned.orEmpty().toDoubleOrNull() ?: Double.NaN,
                        //實際保留股數二次
                        declareSheetsTwoTimes_reserved = disposalShares.declareSheetsTwoTimes_reserved.orEmpty().toDoubleOrNull() ?: Double.NaN,
                        //可轉讓股數二次
                        declareSheetsTwoTimes = disposalShares.declareSheetsTwoTimes.orEmpty().toDoubleOrNull() ?: Double.NaN,
                        //身份別二次
                        identityTwoTimes = disposalShares.identityTwoTimes.orEmpty(),
                        //轉讓方式二次
                        transferMethodTwoTimes = disposalShares.transferMethodTwoTimes.orEmpty(),
                    )
                }
            }
        }
}
