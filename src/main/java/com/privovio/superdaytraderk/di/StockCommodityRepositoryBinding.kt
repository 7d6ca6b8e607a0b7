/*
 * Registers the given StockCommodityRepository definition as scoped, under the stored qualifier,
 * in the Koin scope block it is applied to.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.commodity.repository.StockCommodityRepository
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

class StockCommodityRepositoryBinding(
  private val qualifier: Qualifier?,
  private val definition: Definition<StockCommodityRepository>,
) : Function1<ScopeDSL, Unit> {
  override operator fun invoke(scopeDSL: ScopeDSL) {
    // A null qualifier gives the type's unnamed binding.
    scopeDSL.scoped(qualifier, definition)
  }
}
