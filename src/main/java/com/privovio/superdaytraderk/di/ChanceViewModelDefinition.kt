/*
 * Creates a ChanceViewModel for Koin by resolving ten collaborators from the given scope. They
 * cover user profile, index and futures data, the chance strategy store, a marquee repository and
 * app events. The class keeps nothing between calls, so every invoke yields a fresh view model
 * wired to whatever the scope currently provides.
 */
package com.privovio.superdaytraderk.di

import androidx.lifecycle.ViewModel
import com.privovio.publicfeature.futures.calculation.GetFuturesCalculationUseCase
import com.privovio.publicfeature.additionalinformation.futurescandlestick.FuturesCandlestickUseCase
import com.privovio.publicfeature.index.calculation.GetIndexCalculationUseCase
import com.privovio.publicfeature.index.candlestick.GetIndexCandlestickUseCase
import com.privovio.publicfeature.index.commodity.GetIndexCommodityUseCase
import com.privovio.superdaytraderk.datastore.chancestrategy.ChanceStrategyDataStore
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.indexfuturesignal.IndexFutureSignalUseCase
import com.privovio.superdaytraderk.repositoryusecase.marquee.MarqueeRepository
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileUseCase
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.view.main.chance.ChanceViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing Function2<Scope, ParametersHolder, ViewModel> lets this class be registered where
 * Koin expects a definition lambda.
 */
class ChanceViewModelDefinition : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Arguments are positional, so their order must follow ChanceViewModel's constructor. Each
     * scope.get resolves by type in sequence, and the first type that cannot be resolved aborts
     * construction with an exception.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        ChanceViewModel(
            scope.get<UserProfileUseCase>(),
            scope.get<IndexFutureSignalUseCase>(),
            scope.get<GetIndexCommodityUseCase>(),
            scope.get<GetIndexCalculationUseCase>(),
            scope.get<GetIndexCandlestickUseCase>(),
            scope.get<GetFuturesCalculationUseCase>(),
            scope.get<FuturesCandlestickUseCase>(),
            scope.get<ChanceStrategyDataStore>(),
            scope.get<MarqueeRepository>(),
            scope.get<AppEventUseCase>()
        )
}
