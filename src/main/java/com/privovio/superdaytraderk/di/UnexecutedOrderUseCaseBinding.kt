/*
 * Declares UnexecutedOrderUseCase as scoped in the Koin scope block passed to invoke, using the
 * held qualifier and definition.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

class UnexecutedOrderUseCaseBinding(
  private val qualifier: Qualifier?,
  private val definition: Definition<UnexecutedOrderUseCase>,
) : Function1<ScopeDSL, Unit> {
  override operator fun invoke(scopeDSL: ScopeDSL) {
    // A null qualifier registers it as the type's unnamed binding.
    scopeDSL.scoped(qualifier, definition)
  }
}
