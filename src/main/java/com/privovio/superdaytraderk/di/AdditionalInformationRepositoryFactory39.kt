/*
 * Adapts a lookup to Koin's definition-function shape. When invoked, it ignores the scope and
 * parameters it is handed and fetches the repository from domainScope, filtered by the qualifier
 * fixed at construction.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the repository from the shared domain scope.
public class AdditionalInformationRepositoryFactory39(
    private val qualifier: Qualifier?,
) : Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): AdditionalInformationRepository {
        // Passing null here means any parameters given to the caller's get call never reach this
        // lookup.
        return domainScope.get(
            clazz = AdditionalInformationRepository::class,
            qualifier = qualifier,
            parameters = null,
        )
    }
}
