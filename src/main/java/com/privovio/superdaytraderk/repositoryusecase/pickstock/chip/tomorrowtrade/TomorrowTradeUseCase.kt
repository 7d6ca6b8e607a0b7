/*
 * Builds, for one date, a list of stocks, each with a combined credit buy/sell-excess ratio summed
 * over the tomorrow-trade brokers. Remote-config dtno values pick the brokers. Their ids fetch
 * per-broker credit data, and their names fetch the tomorrow-trade stocks. A separate broker
 * directory maps each stock's broker names back to ids. Each fetch runs in turn on Dispatchers.IO,
 * and a failed broker or tomorrow-trade Result is rethrown to the caller.
 */
package com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade

import com.privovio.superdaytraderk.ext.ifNotValid
import com.privovio.superdaytraderk.firebase.remoteconfig.brokerdtno.TomorrowTradeDtnoRemoteConfig
import com.privovio.superdaytraderk.repositoryusecase.broker.BrokerUseCase
import com.privovio.superdaytraderk.repositoryusecase.fundid.id142.BuySellProportion142UseCase
import com.privovio.superdaytraderk.repositoryusecase.fundid.id142.UseCaseBuySellProportion142
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.broker.TomorrowTradeBrokerRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.repository.TomorrowTradeRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.repository.TomorrowTradeRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 明日沖券商查詢與信用買賣超占比整合模組
 * 這個類別負責整合相關資料來源，根據券商過濾後結合信用交易數據，提供最終分析結果
 *
 * @property remoteConfig 遠端配置資料來源，用於取得dtno
 * @property brokerRepository 券商儲存庫，用於根據dtno取得券商
 * @property repository 明日沖交易儲存庫
 * @property buySellProportion142UseCase 信用交易買賣超占比用例
 * @property brokerUseCase 券商資訊用例，用於取得券商名稱、代號等資料
 */
class TomorrowTradeUseCase internal constructor(
    private val remoteConfig: TomorrowTradeDtnoRemoteConfig,
    private val brokerRepository: TomorrowTradeBrokerRepository,
    private val repository: TomorrowTradeRepository,
    private val buySellProportion142UseCase: BuySellProportion142UseCase,
    private val brokerUseCase: BrokerUseCase,
) {
    /**
     * 主要功能方法，整合多個資料來源並過濾信用交易資料
     *
     * 處理流程:
     * 1. 取得dtno
     * 2. 根據dtno，取得券商
     * 3. 取得這些券商以id為維度的信用交易資料
     * 4. 根據時間、券商(名字)，取得明日沖資料
     * 5. 計算每支股票的最終結果
     *
     * @param yyyyMMdd 查詢日期 1)明日沖"現在"的交易日 2)信用交易"現在"的收盤日
     *
     * @return 明日沖股票與信用交易比例清單
     *
     * @throws Exception 當任何數據源出錯時拋出異常
     */
    suspend fun getData(yyyyMMdd: String): List<UseCaseTomorrowTrade> {
        // 1. 取得dtno
        val tomorrowTradeDtnoList = withContext(Dispatchers.IO) {
            remoteConfig.getData()
        }

        // 根據dtno，取得券商
        val tomorrowTradeBrokerList =
            withContext(Dispatchers.IO) {
                // getOrThrow stops the whole method here if the broker lookup failed, so no later
                // fetch runs.
                brokerRepository.getData(tomorrowTradeDtnoList)
            }.getOrThrow()

        // The request is keyed by broker names, while the credit query below uses ids from the
        // same list.
        val allBrokerName = tomorrowTradeBrokerList.map {
            it.name
        }

        val tomorrowTradeRequest = TomorrowTradeRequest(yyyyMMdd, allBrokerName)

        //所有券商以id為維度的信用交易資料
        val result = withContext(Dispatchers.IO) {
            // The returned map is keyed by broker id, and each value is a list of per-stock
            // proportions; DATA_QUANTITY limits the query to a single period.
            buySellProportion142UseCase.getData(
                yyyyMMdd,
                tomorrowTradeBrokerList.map { it.id },
                DATA_QUANTITY
            )
        }

        // The directory is used only to turn each stock's broker names back into ids for the map
        // above.
        val brokerMap = withContext(Dispatchers.IO) {
            brokerUseCase.getData()
        }

        val tomorrowTradeResult = withContext(Dispatchers.IO) {
            repository.getData(tomorrowTradeRequest)
        }.getOrThrow()

        //最總result
        val finalUseCaseTomorrowTrade = mutableListOf<UseCaseTomorrowTrade>()

        //每支股票的資料作分析
        tomorrowTradeResult.forEach {
            // A broker name missing from the directory is dropped. If several directory entries
            // share a name, the first one's id is used.
            val brokerPlaceOrderId = it.brokerNames.mapNotNull { name ->
                brokerMap.values.firstOrNull { broker -> broker.name == name }?.id
            }
            //filter，只留下此股票相關的券商們
            val filterResult = result.filterKeys { key ->
                brokerPlaceOrderId.contains(key)
            }

            //根據券商id & stockId，提取出只有這個stockId的資料
            val filterUseCase142ForId = mutableListOf<UseCaseBuySellProportion142>()
            // Rows from every matching broker are pooled, so a stock traded by two brokers
            // contributes two rows.
            filterResult.values.forEach { useCaseBuySellProportion142 ->
                useCaseBuySellProportion142.filter { useCase -> useCase.stock.id == it.stockId }
                    .let { list ->
                        filterUseCase142ForId.addAll(list)
                    }
            }

            //整理出加總比例的數據
            val buySellProportionTmp =
                filterUseCase142ForId.fold(0.0) { accumulator, useCaseBuySellProportion142 ->
                    accumulator + useCaseBuySellProportion142.buySellPriceProportion.ifNotValid(0.0)
                }

            // Every tomorrow-trade stock gets exactly one entry, even with no matching rows.
            // Proportions 12.5 and 7.5 sum to 20.0, giving buySellRate 0.2. No rows gives 0.0.
            finalUseCaseTomorrowTrade.add(
                UseCaseTomorrowTrade(
                    stockId = it.stockId,
                    buySellRate = buySellProportionTmp.div(100)
                )
            )
        }
        return finalUseCaseTomorrowTrade
    }

    companion object {
        /**
         * Passed as the quantity argument of the credit query, requesting one record per broker.
         */
        private const val DATA_QUANTITY = 1
    }
}
