/*
 * Merges the FundId190 repository's date list with the TWA00 index trade date into one stream of
 * UseCaseTradeDate. Both sources run on the IO dispatcher and meet in combine, which waits for a
 * value from each and recomputes on any later emission.
 */
package com.privovio.superdaytraderk.repositoryusecase.tradedate

import com.privovio.publicfeature.index.commodity.GetIndexCommodityUseCase
import com.privovio.superdaytraderk.ext.catchLog
import com.privovio.superdaytraderk.internal.Index
import com.privovio.superdaytraderk.repositoryusecase.fundid.id190.FundId190Repository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.*

class TradeDateUseCase(
    private val fundId190Repository: FundId190Repository,
    private val getIndexCommodityUseCase: GetIndexCommodityUseCase,
) {
    fun getData(): Flow<UseCaseTradeDate> {
        //盤後資訊190的日期，失敗時不發送
        val datesAfterHoursFlow = flow {
            val result = fundId190Repository.getData()
            // A failed result becomes null and is filtered out, so combine never emits in that
            // case.
            emit(result.getOrNull())
        }.flowOn(Dispatchers.IO).filterNotNull()

        //大盤行情大指數資訊twa00(交易日期)
        val indexCommodityFlow = getIndexCommodityUseCase.invoke(listOf(Index.TWA00.id)).catchLog("getIndexCommodityUseCase").flowOn(
            Dispatchers.IO)
        val tradeDateFlow = indexCommodityFlow.mapNotNull {
            it[Index.TWA00.id]?.tradeDate
        }

        // Example: 190 dates d1, d2 and trade date d3 (d1<d2<d3 in sort order) give latest d3, pre
        // d2, the190 d2; a trade date equal to d2 is removed by distinct, giving latest d2, pre
        // d1.
        return datesAfterHoursFlow.combine(
            tradeDateFlow
        ) { dateAfterHours, date ->
            //合併190日期與twa00交易日期，去重後排序
            val points = (dateAfterHours + date).distinct().sorted()
            //最新的日期
            val latest = points.last()
            //最新日期的前一個日期
            val pre190 = points.dropLast(1).last()
            //190的最後一個日期
            val the190 = dateAfterHours.last()
            UseCaseTradeDate(
                latest = latest,
                pre = pre190,
                the190 = the190,
            )
        }.distinctUntilChanged()
    }

}
