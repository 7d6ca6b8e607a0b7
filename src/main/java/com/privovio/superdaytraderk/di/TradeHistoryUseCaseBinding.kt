/*
 * Registers the given TradeHistoryUseCase definition as a scoped entry, under the stored
 * qualifier, in the Koin scope block it receives.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.tradehistory.usecase.TradeHistoryUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

class TradeHistoryUseCaseBinding(
  private val qualifier: Qualifier?,
  private val definition: Definition<TradeHistoryUseCase>,
) : Function1<ScopeDSL, Unit> {
  override operator fun invoke(scopeDSL: ScopeDSL) {
    // Each scope instance gets its own TradeHistoryUseCase.
    scopeDSL.scoped(qualifier, definition)
  }
}
