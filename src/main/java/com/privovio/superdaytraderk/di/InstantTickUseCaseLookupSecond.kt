/*
 * Looks up InstantTickUseCase in domainScope with the stored qualifier and null parameters, just
 * as the other two InstantTickUseCase lookups do. A null qualifier means the unqualified binding.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class InstantTickUseCaseLookupSecond(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, InstantTickUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstantTickUseCase =
        domainScope.get(InstantTickUseCase::class, qualifier, null)
}
