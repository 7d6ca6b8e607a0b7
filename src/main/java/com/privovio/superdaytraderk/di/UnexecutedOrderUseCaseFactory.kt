package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Resolves the instance from the domain scope, not from the requesting scope. */
class UnexecutedOrderUseCaseFactory(
  private val qualifier: Qualifier?,
) : Function2<Scope, ParametersHolder, UnexecutedOrderUseCase> {
  /**
   * The scope and parameters passed in are ignored, and null parameters are passed on, so caller
   * arguments never reach the definition.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): UnexecutedOrderUseCase =
    domainScope.get(UnexecutedOrderUseCase::class, qualifier, null)
}
