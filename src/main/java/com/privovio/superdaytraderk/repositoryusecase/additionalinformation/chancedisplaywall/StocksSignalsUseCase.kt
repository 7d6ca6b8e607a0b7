/*
 * Gathers stock ids for signal display and returns them as a flow of StocksSignals that is rebuilt
 * for each trade date. getData takes the trade date flow from TradeDateUseCase. For each date, it
 * passes the date, the requested Type and this object to emitStocksSignals. getPickStockIds maps
 * each pick-stock category key to one repository and joins their stock id lists, and
 * getChanceStockIds does the same for the strategy repository. The class keeps no mutable state of
 * its own, so every result comes fresh from the injected stores and repositories.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall

import androidx.lifecycle.ViewModel

import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.datastore.customchoice.CustomChoiceDataStore
import com.privovio.superdaytraderk.repositoryusecase.chance.ChanceRepository
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.daytradevolume.DayTradeVolumeRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.dealerhedging.DealerHedgingRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcebuy.MainForceBuyRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.mainforcesell.MainForceSellRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.tomorrowtrade.TomorrowTradeUseCase
import com.privovio.superdaytraderk.repositoryusecase.pickstock.chip.warrantbuy.WarrantBuyRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bignegativek.BigNegativeKRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bollingerweak.BollingerWeakRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown20ma.CrossDown20MARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown5ma.CrossDown5MARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.crossdown60ma.CrossDown60MARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonce.LimitDownOnceRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.limitdownonclose.LimitDownOnCloseRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak10.Weak10Repository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.weak5.Weak5Repository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigamplitude5.BigAmplitude5Repository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bigpositivek.BigPositiveKRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.bollingerstrong.BollingerStrongRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup20ma.CrossUp20MARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup5ma.CrossUp5MARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossup60ma.CrossUp60MARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.crossupma.CrossUpMARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.daytradehot.DayTradeHotRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.dealcore.DealCoreRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponce.LimitUpOnceRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.limituponclose.LimitUpOnCloseRepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.monthma.MonthMARepository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong10.Strong10Repository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.strong5.Strong5Repository
import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bull.volumebang.VolumeBangRepository
import com.privovio.superdaytraderk.repositoryusecase.tradedate.TradeDateUseCase
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate
import com.privovio.superdaytraderk.view.main.pickstock.PickStockCategory

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest

/**
 * The data stores, customGroupUseCase and the id-fetching methods are internal, so they can be
 * reached from the rest of the module. The repositories are private and reached only through this
 * class's methods. Each pick-stock repository serves exactly one branch of getPickStockIds, and
 * tomorrowTradeUseCase is the one use case among them.
 */
class StocksSignalsUseCase(
        private val dayTradeKDataStore: DayTradeKDataStore,
        internal val strategyDataStore: ChanceStrategyDataStore,
        private val tradeDateUseCase: TradeDateUseCase,
        internal val customChoiceDataStore: CustomChoiceDataStore,
        private val chanceRepository: ChanceRepository,
        private val dealCoreRepository: DealCoreRepository,
        private val dayTradeHotRepository: DayTradeHotRepository,
        private val bigAmplitude5Repository: BigAmplitude5Repository,
        private val strong5Repository: Strong5Repository,
        private val strong10Repository: Strong10Repository,
        private val bigPositiveKRepository: BigPositiveKRepository,
        private val volumeBangRepository: VolumeBangRepository,
        private val bollingerStrongRepository: BollingerStrongRepository,
        private val monthMARepository: MonthMARepository,
        private val crossUpMARepository: CrossUpMARepository,
        private val limitUpOnCloseRepository: LimitUpOnCloseRepository,
        private val limitUpOnceRepository: LimitUpOnceRepository,
        private val crossUp5MARepository: CrossUp5MARepository,
        private val crossUp20MARepository: CrossUp20MARepository,
        private val crossUp60MARepository: CrossUp60MARepository,
        private val weak5Repository: Weak5Repository,
        private val weak10Repository: Weak10Repository,
        private val bigNegativeKRepository: BigNegativeKRepository,
        private val bollingerWeakRepository: BollingerWeakRepository,
        private val limitDownOnCloseRepository: LimitDownOnCloseRepository,
        private val limitDownOnceRepository: LimitDownOnceRepository,
        private val crossDown5MARepository: CrossDown5MARepository,
        private val crossDown20MARepository: CrossDown20MARepository,
        private val crossDown60MARepository: CrossDown60MARepository,
        private val tomorrowTradeUseCase: TomorrowTradeUseCase,
        private val warrantBuyRepository: WarrantBuyRepository,
        private val dealerHedgingRepository: DealerHedgingRepository,
        private val dayTradeVolumeRepository: DayTradeVolumeRepository,
        private val mainForceBuyRepository: MainForceBuyRepository,
        private val mainForceSellRepository: MainForceSellRepository,
        internal val customGroupUseCase: CustomGroupUseCase
) : ViewModel() {

    // Chooses which stock set getData builds signals for, and is handed unchanged to
    // emitStocksSignals on every trade date. All and CustomChoice are singletons, so one shared
    // instance stands for each.
    sealed class Type {
        object All : Type()
        object CustomChoice : Type()
        /**
         * A data class, so two Chance values with the same strategyId are equal and
         * interchangeable as a type argument.
         */
        data class Chance(val strategyId: Int) : Type()
        /**
         * groupId is a String while Chance uses an Int id, so a strategy id cannot be passed where
         * a group id is expected without a conversion.
         */
        data class CustomGroup(val groupId: String) : Type()
    }

    /**
     * 依類型取得股票訊號
     */
    fun getData(type: Type): Flow<StocksSignals> {
        // flowOn covers only the trade date flow above it; emitStocksSignals builds the ids and
        // channels for the type. Because flatMapLatest is used, each new trade date cancels the
        // pipeline built for the previous one.
        return tradeDateUseCase.getData()
                .flowOn(Dispatchers.IO)
                .flatMapLatest { tradeDate -> flow { emitStocksSignals(tradeDate, type, this@StocksSignalsUseCase) } }
    }

    /**
     * 自訂訊號的key
     */
    internal fun getCustomGroupChannels(): Flow<List<String>> {
        // The stored signal set as a list; when nothing is stored, every stock-signal channel.
        return dayTradeKDataStore.getCustomGroupSignalKeys().mapLatest { keys ->
            keys.customGroupChannels()
        }
    }

    /**
     * 取得戰法股票代碼
     */
    internal suspend fun getChanceStockIds(yyyyMMdd: String): List<String> {
        // getOrThrow rethrows the failure held in the repository result instead of returning an
        // empty list, so a failed load surfaces as an exception in the caller's coroutine. On
        // success, the ids keep the repository's order and any duplicates. The date string is
        // passed through as given, with no check of its form.
        return chanceRepository.getData(yyyyMMdd).getOrThrow().map { it.stockId }
    }

    // Returns the stock ids of all listed categories joined in key order. For example, keys
    // [DealCore, Weak5] whose repositories give [A, B] and [B, C] yield [A, B, B, C], so a stock
    // that matches two categories appears twice. Repositories are called one after another in the
    // calling coroutine, not in parallel. The first failed result throws and discards ids already
    // fetched. An empty key list gives an empty list, and a repeated key fetches and adds its ids
    // again.
    internal suspend fun getPickStockIds(pickStockKeys: List<String>, tradeDate: UseCaseTradeDate): List<String> {
        // Keeps one list per key and flattens only at the end, so each category's ids stay grouped
        // together in the output.
        return mutableListOf<List<String>>().apply {
            // Keys are matched by string equality against each category's key, so a key that
            // differs in any character falls to the else branch.
            pickStockKeys.forEach { pickStockKey ->
                val stockIds = when(pickStockKey) {
                    // Each price-volume branch queries its repository for tradeDate.latest and
                    // unwraps the result with getOrThrow, keeping only the stockId of each entry.
                    PickStockCategory.PV.Bull.DealCore.key -> {
                        dealCoreRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bull.DayTradeHot.key -> {
                        dayTradeHotRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bull.BigAmplitude5.key -> {
                        bigAmplitude5Repository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bull.Strong5.key -> {
                        strong5Repository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bull.Strong10.key -> {
                        strong10Repository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bull.BigPositiveK.key -> {
                        bigPositiveKRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bull.VolumeBang.key -> {
                        volumeBangRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bull.BollingerStrong.key -> {
                        bollingerStrongRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bull.MonthMA.key -> {
                        monthMARepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bull.CrossUpMA.key -> {
                        crossUpMARepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bull.LimitUpOnClose.key -> {
                        limitUpOnCloseRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bull.LimitUpOnce.key -> {
                        limitUpOnceRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bull.CrossUp5MA.key -> {
                        crossUp5MARepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bull.CrossUp20MA.key -> {
                        crossUp20MARepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bull.CrossUp60MA.key -> {
                        crossUp60MARepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    // Bear categories go through the same latest-date path as the bull ones, and
                    // their ids land in the same flat list, so the result does not tell bullish
                    // ids from bearish ones.
                    PickStockCategory.PV.Bear.Weak5.key -> {
                        weak5Repository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bear.Weak10.key -> {
                        weak10Repository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bear.BigNegativeK.key -> {
                        bigNegativeKRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bear.BollingerWeak.key -> {
                        bollingerWeakRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bear.LimitDownOnClose.key -> {
                        limitDownOnCloseRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bear.LimitDownOnce.key -> {
                        limitDownOnceRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bear.CrossDown5MA.key -> {
                        crossDown5MARepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bear.CrossDown20MA.key -> {
                        crossDown20MARepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.PV.Bear.CrossDown60MA.key -> {
                        crossDown60MARepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    // The only branch that reads tradeDate.the190 instead of latest. The use
                    // case's result is mapped directly with no getOrThrow, so this branch does not
                    // unwrap a result the way the repository branches do.
                    PickStockCategory.Chip.TomorrowTrade.key -> {
                        tomorrowTradeUseCase.getData(tradeDate.the190).map { it.stockId }
                    }
                    // The remaining chip categories return to the latest-date, getOrThrow path
                    // used by the price-volume repositories.
                    PickStockCategory.Chip.WarrantBuy.key -> {
                        warrantBuyRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.Chip.DealerHedging.key -> {
                        dealerHedgingRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.Chip.DayTradeVolume.key -> {
                        dayTradeVolumeRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.Chip.MainForceBuy.key -> {
                        mainForceBuyRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    PickStockCategory.Chip.MainForceSell.key -> {
                        mainForceSellRepository.getData(tradeDate.latest).getOrThrow().map { it.stockId }
                    }
                    else -> emptyList()
                }
                // Runs for unknown keys too, adding an empty list that contributes no ids after
                // flatten.
                add(stockIds)
            }
        }.flatten()
    }

}
