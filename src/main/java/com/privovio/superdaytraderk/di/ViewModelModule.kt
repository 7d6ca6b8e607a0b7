/*
 * Registers each view model definition of this package with Koin. Each viewModel entry hands its
 * definition scope and the caller's parameter holder to the matching Function2 object, which does
 * the actual construction. The viewModel DSL yields instances through the Android ViewModel store,
 * so objects are built on first request rather than when the module loads. Only the two
 * strategy-edit entries read parameters.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.chance.strategy.edit.ChanceStrategyEditViewModel
import com.privovio.superdaytraderk.view.main.chance.strategy.edit.shared.ChanceStrategyEditSharedViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.weak.PickStockRtBearWeakViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.bigamplitude.PickStockRtBullBigAmplitudeViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limitdownresume.PickStockRtBullLimitDownResumeViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limitup.PickStockRtBullLimitUpViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.limituponopen.PickStockRtBullLimitUpOnOpenViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.longpositivek.PickStockRtBullLongPositiveKViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.strong.PickStockRtBullStrongViewModel
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.strongonopen.PickStockRtBullStrongOnOpenViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Load this module into the Koin application before any screen asks for these view models, or
 * resolution fails.
 */
val viewModelModule = module {
    // this is the definition's Scope and it is the ParametersHolder built from the caller's
    // parametersOf; the strategy id must be passed there as an Int.
    viewModel<ChanceStrategyEditViewModel> { ChanceStrategyEditViewModelDefinition.invoke(this, it) }
    viewModel<ChanceStrategyEditSharedViewModel> { ChanceStrategyEditSharedViewModelDefinition.invoke(this, it) }
    // The pick-stock entries ignore it, so they can be requested without parameters.
    viewModel<PickStockRtBullLimitUpOnOpenViewModel> { PickStockRtBullLimitUpOnOpenViewModelDefinition.invoke(this, it) }
    viewModel<PickStockRtBullLimitDownResumeViewModel> { PickStockRtBullLimitDownResumeViewModelDefinition.invoke(this, it) }
    viewModel<PickStockRtBullLimitUpViewModel> { PickStockRtBullLimitUpViewModelDefinition.invoke(this, it) }
    viewModel<PickStockRtBullStrongOnOpenViewModel> { PickStockRtBullStrongOnOpenViewModelDefinition.invoke(this, it) }
    viewModel<PickStockRtBullStrongViewModel> { PickStockRtBullStrongViewModelDefinition.invoke(this, it) }
    viewModel<PickStockRtBullLongPositiveKViewModel> { PickStockRtBullLongPositiveKViewModelDefinition.invoke(this, it) }
    viewModel<PickStockRtBullBigAmplitudeViewModel> { PickStockRtBullBigAmplitudeViewModelDefinition.invoke(this, it) }
    viewModel<PickStockRtBearWeakViewModel> { PickStockRtBearWeakViewModelDefinition.invoke(this, it) }
}
