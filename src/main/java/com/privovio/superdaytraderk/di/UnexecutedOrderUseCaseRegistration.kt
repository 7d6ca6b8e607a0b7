/*
 * Applied to a Koin scope block, registers the held UnexecutedOrderUseCase definition as scoped
 * under the held qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

class UnexecutedOrderUseCaseRegistration(
  private val qualifier: Qualifier?,
  private val definition: Definition<UnexecutedOrderUseCase>,
) : Function1<ScopeDSL, Unit> {
  override operator fun invoke(scopeDSL: ScopeDSL) {
    // The instance is created on first lookup within a scope and reused there.
    scopeDSL.scoped(qualifier, definition)
  }
}
