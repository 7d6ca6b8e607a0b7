package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.datastore.customchoice.CustomChoiceDataStore
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.StocksSignalsUseCase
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
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Extract stocks signals use case from di [Scope].
 */
internal val StocksSignalsUseCaseFactory: (Scope, ParametersHolder) -> StocksSignalsUseCase = { domainScoped, _ ->
    StocksSignalsUseCase(
        domainScoped.get<DayTradeKDataStore>(),
        domainScoped.get<ChanceStrategyDataStore>(),
        domainScoped.get<TradeDateUseCase>(),
        domainScoped.get<CustomChoiceDataStore>(),
        domainScoped.get<ChanceRepository>(),
        domainScoped.get<DealCoreRepository>(),
        domainScoped.get<DayTradeHotRepository>(),
        domainScoped.get<BigAmplitude5Repository>(),
        domainScoped.get<Strong5Repository>(),
        domainScoped.get<Strong10Repository>(),
        domainScoped.get<BigPositiveKRepository>(),
        domainScoped.get<VolumeBangRepository>(),
        domainScoped.get<BollingerStrongRepository>(),
        domainScoped.get<MonthMARepository>(),
        domainScoped.get<CrossUpMARepository>(),
        domainScoped.get<LimitUpOnCloseRepository>(),
        domainScoped.get<LimitUpOnceRepository>(),
        domainScoped.get<CrossUp5MARepository>(),
        domainScoped.get<CrossUp20MARepository>(),
        domainScoped.get<CrossUp60MARepository>(),
        domainScoped.get<Weak5Repository>(),
        domainScoped.get<Weak10Repository>(),
        domainScoped.get<BigNegativeKRepository>(),
        domainScoped.get<BollingerWeakRepository>(),
        domainScoped.get<LimitDownOnCloseRepository>(),
        domainScoped.get<LimitDownOnceRepository>(),
        domainScoped.get<CrossDown5MARepository>(),
        domainScoped.get<CrossDown20MARepository>(),
        domainScoped.get<CrossDown60MARepository>(),
        domainScoped.get<TomorrowTradeUseCase>(),
        domainScoped.get<WarrantBuyRepository>(),
        domainScoped.get<DealerHedgingRepository>(),
        domainScoped.get<DayTradeVolumeRepository>(),
        domainScoped.get<MainForceBuyRepository>(),
        domainScoped.get<MainForceSellRepository>(),
        domainScoped.get<CustomGroupUseCase>()
    )
}
