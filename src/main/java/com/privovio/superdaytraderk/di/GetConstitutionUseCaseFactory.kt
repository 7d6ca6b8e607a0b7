/*
 * Builds a definition function whose GetConstitutionUseCase comes from domainScope, so a
 * definition in another scope resolves to whatever domainScope provides.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.constitution.GetConstitutionUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class GetConstitutionUseCaseFactory(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // The calling scope and its parameters are ignored, and only the stored qualifier reaches
        // the lookup.
        return domainScope.get<GetConstitutionUseCase>(
            qualifier = qualifier,
            parameters = null
        )
    }
}
