/*
 * Registers the given StockCommodityUseCase definition as scoped, keyed by the stored qualifier,
 * inside the Koin scope block passed in.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.commodity.usecase.StockCommodityUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

class StockCommodityUseCaseBinding(
  private val qualifier: Qualifier?,
  private val definition: Definition<StockCommodityUseCase>,
) : Function1<ScopeDSL, Unit> {
  override operator fun invoke(scopeDSL: ScopeDSL) {
    // Koin builds one instance per scope instance and reuses it there.
    scopeDSL.scoped(qualifier, definition)
  }
}
