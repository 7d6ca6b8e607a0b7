/*
 * Routes an expiry notice for one additional-information type to the repository that holds that
 * type's data, and clears it there. The single listener method matches the incoming KClass against
 * the known feature and signal classes. It looks up the matching AdditionalInformationRepository
 * in the global Koin container by qualifier, wraps it in one of four clear use cases, and invokes
 * that use case with the same KClass. The listener keeps no state between calls apart from the
 * Koin handle, so each notice builds fresh use case objects. Classes without a branch are ignored.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.domain_additionalinformation.usecase.ClearAllUseCase
import com.privovio.domain_additionalinformation.usecase.ClearMultipleUseCase
import com.privovio.domain_additionalinformation.usecase.ClearOtherQueryUseCase
import com.privovio.domain_additionalinformation.usecase.ClearTargetUseCase
import com.privovio.publicfeature.additionalinformation.chipskstockpicking.ChipsKStockPicking
import com.privovio.publicfeature.additionalinformation.common.expired.OnTypeInvalidListener
import com.privovio.publicfeature.additionalinformation.emergingstockaverageprice.EmergingStockAveragePrice
import com.privovio.publicfeature.additionalinformation.emergingstockcalculation.EmergingStockCalculation
import com.privovio.publicfeature.additionalinformation.emergingstockcandlestick.EmergingStockCandlestick
import com.privovio.publicfeature.additionalinformation.emergingstockcommodity.EmergingStockCommodity
import com.privovio.publicfeature.additionalinformation.emergingstockentrust.EmergingStockEntrust
import com.privovio.publicfeature.additionalinformation.focusindustry.FocusIndustry
import com.privovio.publicfeature.additionalinformation.indexcalculation.IndexCalculation
import com.privovio.publicfeature.additionalinformation.indexcandlestick.IndexCandlestick
import com.privovio.publicfeature.additionalinformation.indexcommodity.IndexCommodity
import com.privovio.publicfeature.additionalinformation.markettick.MarketTick
import com.privovio.publicfeature.additionalinformation.sporadicstockaverageprice.SporadicStockAveragePrice
import com.privovio.publicfeature.additionalinformation.sporadicstockcalculation.SporadicStockCalculation
import com.privovio.publicfeature.additionalinformation.sporadicstockcandlestick.SporadicStockCandlestick
import com.privovio.publicfeature.additionalinformation.sporadicstockcommodity.SporadicStockCommodity
import com.privovio.publicfeature.additionalinformation.sporadicstockentrust.SporadicStockEntrust
import com.privovio.publicfeature.additionalinformation.sporadicstockpricestatistics.SporadicStockPriceStatistics
import com.privovio.publicfeature.additionalinformation.sporadicstocktick.SporadicStockTick
import com.privovio.publicfeature.additionalinformation.stockaverageprice.StockAveragePrice
import com.privovio.publicfeature.additionalinformation.stockcalculation.StockCalculation
import com.privovio.publicfeature.additionalinformation.stockcandlestick.StockCandlestick
import com.privovio.publicfeature.additionalinformation.stockcommodity.StockCommodity
import com.privovio.publicfeature.additionalinformation.stockentrust.StockEntrust
import com.privovio.publicfeature.additionalinformation.stockpricestatistics.StockPriceStatistics
import com.privovio.publicfeature.additionalinformation.stocktick.StockTick
import com.privovio.publicfeature.additionalinformation.stockwholesalerretail.StockWholesalerRetail
import com.privovio.publicfeature.additionalinformation.valuekconstitution.ValueKConstitution
import com.privovio.publicfeature.additionalinformation.valuekminesweep.ValueKMineSweep
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeHomeMadeFlowWallSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeHomeMadeFlowWallSignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.ISignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.ISignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.TrendKSignal
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.TrendKSignalRepositoryFactory

import kotlin.reflect.KClass

import org.koin.core.context.GlobalContext

/**
 * Clears the data of an invalid type from its matching repository.
 */
class ExpiredEventOnTypeInvalidListener : OnTypeInvalidListener {

    /**
     * Captured once, when the listener is constructed. GlobalContext.get() throws if Koin has not
     * been started yet, so this object must be created after the container is up. Repositories are
     * still looked up inside each branch, so their definitions only need to exist by the time a
     * matching type expires.
     */
    private val koin = GlobalContext.get()

    /**
     * Matching uses KClass equality, so only the exact listed classes hit a branch. A subclass of
     * StockTick, for example, falls through to the else arm and nothing is cleared. A missing Koin
     * definition for the chosen qualifier throws out of this method uncaught. The use case
     * receives the same kClass that the branch matched on. Because the method suspends, callers
     * must invoke it from a coroutine.
     */
    override suspend fun onInvalid(kClass: KClass<*>) {
        /**
         * 依照類別去找到對應的 [AdditionalInformationRepository] 以及
         * 對應的清除方式
         */
        when (kClass) {
            // Commodity-style classes pair with ClearAllUseCase: stock, sporadic, emerging and
            // index commodity, plus chips-K stock picking. Keep that pairing when adding a
            // commodity type, since the use case, not this branch, decides what gets removed.
            StockCommodity::class -> {
                // A new use case is built around the resolved repository on every call rather than
                // cached, so this listener holds no repository between expiries.
                val stockCommodityRepository =
                    koin.get<AdditionalInformationRepository>(stockCommodityQualifier)
                val clearAllUseCase = ClearAllUseCase(stockCommodityRepository)
                clearAllUseCase(kClass)
            }

            // Sporadic-stock branches mirror the regular stock branches one for one, each with its
            // own qualifier. The two markets' repositories are therefore cleared independently.
            SporadicStockCommodity::class -> {
                val sporadicStockCommodityRepository =
                    koin.get<AdditionalInformationRepository>(sporadicStockCommodityQualifier)
                val clearAllUseCase = ClearAllUseCase(sporadicStockCommodityRepository)
                clearAllUseCase(kClass)
            }

            // Calculation, entrust, market tick and value-K classes use ClearTargetUseCase instead
            // of ClearAllUseCase. Moving a class from one use case group to another changes how
            // its repository is cleared.
            StockCalculation::class -> {
                val stockCalculationRepository =
                    koin.get<AdditionalInformationRepository>(stockCalculationQualifier)
                val clearTargetUseCase = ClearTargetUseCase(stockCalculationRepository)
                clearTargetUseCase(kClass)
            }

            SporadicStockCalculation::class -> {
                val sporadicStockCalculationRepository =
                    koin.get<AdditionalInformationRepository>(sporadicStockCalculationQualifier)
                val clearTargetUseCase = ClearTargetUseCase(sporadicStockCalculationRepository)
                clearTargetUseCase(kClass)
            }

            // The qualifier name here does not follow the feature class name:
            // StockWholesalerRetail resolves wholesalerRetailStockTickQualifier. When renaming
            // qualifiers, find the branch by its class rather than by matching names.
            StockWholesalerRetail::class -> {
                val wholesalerRetailStockTickRepository =
                    koin.get<AdditionalInformationRepository>(wholesalerRetailStockTickQualifier)
                val clearMultipleUseCase = ClearMultipleUseCase(wholesalerRetailStockTickRepository)
                clearMultipleUseCase(kClass)
            }

            // Candlestick, average-price, price-statistics and wholesaler/retail classes go
            // through ClearMultipleUseCase. The candlestick branches resolve qualifiers named
            // after candlestick-chart commodity data; for example, StockCandlestick uses
            // candlestickChartStockCommodityQualifier.
            StockCandlestick::class -> {
                val candlestickChartStockCommodityRepository =
                    koin.get<AdditionalInformationRepository>(candlestickChartStockCommodityQualifier)
                val clearMultipleUseCase =
                    ClearMultipleUseCase(candlestickChartStockCommodityRepository)
                clearMultipleUseCase(kClass)
            }

            SporadicStockCandlestick::class -> {
                val candlestickChartSporadicStockCommodityRepository =
                    koin.get<AdditionalInformationRepository>(candlestickChartSporadicStockCommodityQualifier)
                val clearMultipleUseCase =
                    ClearMultipleUseCase(candlestickChartSporadicStockCommodityRepository)
                clearMultipleUseCase(kClass)
            }

            // Average-price branches resolve tickAveragePrice…TickQualifier repositories per
            // market. The price-statistics branches below follow the same pattern with
            // priceStatistics…TickQualifier.
            StockAveragePrice::class -> {
                val tickAveragePriceStockTickRepository =
                    koin.get<AdditionalInformationRepository>(tickAveragePriceStockTickQualifier)
                val clearMultipleUseCase = ClearMultipleUseCase(tickAveragePriceStockTickRepository)
                clearMultipleUseCase(kClass)
            }

            SporadicStockAveragePrice::class -> {
                val tickAveragePriceSporadicStockTickRepository =
                    koin.get<AdditionalInformationRepository>(tickAveragePriceSporadicStockTickQualifier)
                val clearMultipleUseCase =
                    ClearMultipleUseCase(tickAveragePriceSporadicStockTickRepository)
                clearMultipleUseCase(kClass)
            }

            StockPriceStatistics::class -> {
                val priceStatisticsStockTickRepository =
                    koin.get<AdditionalInformationRepository>(priceStatisticsStockTickQualifier)
                val clearMultipleUseCase = ClearMultipleUseCase(priceStatisticsStockTickRepository)
                clearMultipleUseCase(kClass)
            }

            SporadicStockPriceStatistics::class -> {
                val priceStatisticsSporadicStockTickRepository =
                    koin.get<AdditionalInformationRepository>(priceStatisticsSporadicStockTickQualifier)
                val clearMultipleUseCase =
                    ClearMultipleUseCase(priceStatisticsSporadicStockTickRepository)
                clearMultipleUseCase(kClass)
            }

            // Chips-K stock picking sits among the stock branches but uses ClearAllUseCase, like
            // the commodity branches.
            ChipsKStockPicking::class -> {
                val chipsKStockPickingRepository =
                    koin.get<AdditionalInformationRepository>(chipsKStockPickingQualifier)
                val clearAllUseCase = ClearAllUseCase(chipsKStockPickingRepository)
                clearAllUseCase(kClass)
            }

            // Tick classes, focus industry and the four signal classes use ClearOtherQueryUseCase.
            // This branch resolves only the stockTickQualifier repository, so expiring StockTick
            // does not touch the average-price or price-statistics repositories from here.
            StockTick::class -> {
                val stockTickRepository =
                    koin.get<AdditionalInformationRepository>(stockTickQualifier)
                val clearOtherQueryUseCase = ClearOtherQueryUseCase(stockTickRepository)
                clearOtherQueryUseCase(kClass)
            }

            SporadicStockTick::class -> {
                val sporadicStockTickRepository =
                    koin.get<AdditionalInformationRepository>(sporadicStockTickQualifier)
                val clearOtherQueryUseCase = ClearOtherQueryUseCase(sporadicStockTickRepository)
                clearOtherQueryUseCase(kClass)
            }

            // Entrust classes for the stock, sporadic and emerging markets each clear through
            // ClearTargetUseCase on their own repository.
            StockEntrust::class -> {
                val stockEntrustRepository =
                    koin.get<AdditionalInformationRepository>(stockEntrustQualifier)
                val clearTargetUseCase = ClearTargetUseCase(stockEntrustRepository)
                clearTargetUseCase(kClass)
            }

            SporadicStockEntrust::class -> {
                val sporadicStockEntrustRepository =
                    koin.get<AdditionalInformationRepository>(sporadicStockEntrustQualifier)
                val clearTargetUseCase = ClearTargetUseCase(sporadicStockEntrustRepository)
                clearTargetUseCase(kClass)
            }

            // Emerging-stock branches cover calculation, commodity, entrust, candlestick and
            // average price only. Any other emerging-stock class reaches the else arm and is left
            // uncleared.
            EmergingStockCalculation::class -> {
                val emergingStockCalculationRepository =
                    koin.get<AdditionalInformationRepository>(emergingStockCalculationQualifier)
                val clearTargetUseCase = ClearTargetUseCase(emergingStockCalculationRepository)
                clearTargetUseCase(kClass)
            }

            EmergingStockCommodity::class -> {
                val emergingStockCommodityRepository =
                    koin.get<AdditionalInformationRepository>(emergingStockCommodityQualifier)
                val clearAllUseCase = ClearAllUseCase(emergingStockCommodityRepository)
                clearAllUseCase(kClass)
            }

            EmergingStockEntrust::class -> {
                val emergingStockEntrustRepository =
                    koin.get<AdditionalInformationRepository>(emergingStockEntrustQualifier)
                val clearTargetUseCase = ClearTargetUseCase(emergingStockEntrustRepository)
                clearTargetUseCase(kClass)
            }

            EmergingStockCandlestick::class -> {
                val candlestickChartEmergingStockCommodityRepository =
                    koin.get<AdditionalInformationRepository>(candlestickChartEmergingStockCommodityQualifier)
                val clearMultipleUseCase =
                    ClearMultipleUseCase(candlestickChartEmergingStockCommodityRepository)
                clearMultipleUseCase(kClass)
            }

            EmergingStockAveragePrice::class -> {
                val tickAveragePriceEmergingStockTickRepository =
                    koin.get<AdditionalInformationRepository>(tickAveragePriceEmergingStockTickQualifier)
                val clearMultipleUseCase =
                    ClearMultipleUseCase(tickAveragePriceEmergingStockTickRepository)
                clearMultipleUseCase(kClass)
            }

            // From here on, qualifiers come from members of AdditionalInformationQualifier (the
            // nested Index values and the market, industry and value-K entries) rather than from
            // standalone qualifier values.
            IndexCommodity::class -> {
                val indexCommodityRepository =
                    koin.get<AdditionalInformationRepository>(AdditionalInformationQualifier.Index.COMMODITY)
                val clearAllUseCase = ClearAllUseCase(indexCommodityRepository)
                clearAllUseCase(kClass)
            }

            IndexCalculation::class -> {
                val indexCalculationRepository =
                    koin.get<AdditionalInformationRepository>(AdditionalInformationQualifier.Index.CALCULATION)
                val clearTargetUseCase = ClearTargetUseCase(indexCalculationRepository)
                clearTargetUseCase(kClass)
            }

            IndexCandlestick::class -> {
                val indexCandlestickRepository =
                    koin.get<AdditionalInformationRepository>(AdditionalInformationQualifier.Index.CANDLESTICK)
                val clearMultipleUseCase = ClearMultipleUseCase(indexCandlestickRepository)
                clearMultipleUseCase(kClass)
            }

            // MarketTick uses ClearTargetUseCase, unlike StockTick and SporadicStockTick, which
            // use ClearOtherQueryUseCase.
            MarketTick::class -> {
                val marketTickRepository =
                    koin.get<AdditionalInformationRepository>(AdditionalInformationQualifier.MARKET_TICK)
                val clearTargetUseCase = ClearTargetUseCase(marketTickRepository)
                clearTargetUseCase(kClass)
            }

            // FocusIndustry is the only class besides the stock tick and signal classes that uses
            // ClearOtherQueryUseCase.
            FocusIndustry::class -> {
                val focusIndustryRepository =
                    koin.get<AdditionalInformationRepository>(AdditionalInformationQualifier.FOCUS_INDUSTRY)
                val clearOtherQueryUseCase = ClearOtherQueryUseCase(focusIndustryRepository)
                clearOtherQueryUseCase(kClass)
            }

            // Both value-K classes resolve separate qualifiers but share the ClearTargetUseCase
            // path, so each expiry clears only its own repository.
            ValueKConstitution::class -> {
                val valueKConstitutionRepository =
                    koin.get<AdditionalInformationRepository>(AdditionalInformationQualifier.VALUE_K_CONSTITUTION)
                val clearTargetUseCase = ClearTargetUseCase(valueKConstitutionRepository)
                clearTargetUseCase(kClass)
            }

            ValueKMineSweep::class -> {
                val valueKMineSweepRepository =
                    koin.get<AdditionalInformationRepository>(AdditionalInformationQualifier.VALUE_K_MINE_SWEEP)
                val clearTargetUseCase = ClearTargetUseCase(valueKMineSweepRepository)
                clearTargetUseCase(kClass)
            }

            // 當沖隱形對倒線訊號
            DayTradeFlowWallSignal::class -> {
                // Signal classes take their qualifier from the qualifier property of their own
                // RepositoryFactory, so the lookup key stays tied to that factory. Every signal
                // branch clears through ClearOtherQueryUseCase.
                val dayTradeFlowWallSignalRepository =
                    koin.get<AdditionalInformationRepository>(DayTradeFlowWallSignalRepositoryFactory.qualifier)
                val clearOtherQueryUseCase = ClearOtherQueryUseCase(dayTradeFlowWallSignalRepository)
                clearOtherQueryUseCase(kClass)
            }

            // 趨勢K
            TrendKSignal::class -> {
                // TrendKSignal has its own factory qualifier, so expiring it clears only the
                // trend-K repository resolved here.
                val trendKSignalRepository =
                    koin.get<AdditionalInformationRepository>(TrendKSignalRepositoryFactory.qualifier)
                val clearOtherQueryUseCase = ClearOtherQueryUseCase(trendKSignalRepository)
                clearOtherQueryUseCase(kClass)
            }

            // I訊號
            ISignal::class -> {
                // ISignal follows the same factory-qualifier lookup and ClearOtherQueryUseCase
                // path as the other signal branches.
                val iSignalRepository =
                    koin.get<AdditionalInformationRepository>(ISignalRepositoryFactory.qualifier)
                val clearOtherQueryUseCase = ClearOtherQueryUseCase(iSignalRepository)
                clearOtherQueryUseCase(kClass)
            }

            // 當沖隱形對倒線自組訊號
            DayTradeHomeMadeFlowWallSignal::class -> {
                // This branch is separate from DayTradeFlowWallSignal: the home-made variant has
                // its own factory qualifier, so expiring one signal class never clears the other's
                // repository through this method.
                val dayTradeHomeMadeFlowWallSignalRepository =
                    koin.get<AdditionalInformationRepository>(DayTradeHomeMadeFlowWallSignalRepositoryFactory.qualifier)
                val clearOtherQueryUseCase = ClearOtherQueryUseCase(dayTradeHomeMadeFlowWallSignalRepository)
                clearOtherQueryUseCase(kClass)
            }

            else -> Unit
        }
    }
}
