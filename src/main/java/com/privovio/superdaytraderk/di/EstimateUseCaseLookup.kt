/*
 * Resolves an EstimateUseCase from domainScope under the stored qualifier with null parameters, so
 * it can serve as a definition lambda. A null qualifier targets the unqualified binding.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.estimate.usecase.EstimateUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class EstimateUseCaseLookup(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, EstimateUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EstimateUseCase =
        domainScope.get(EstimateUseCase::class, qualifier, null)
}
