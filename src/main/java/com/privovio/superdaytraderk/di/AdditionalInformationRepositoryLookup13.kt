/*
 * Provides AdditionalInformationRepository by looking it up in domainScope with the stored
 * qualifier, in the same function shape the declaration classes accept as createInstance.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class AdditionalInformationRepositoryLookup13(
    private val qualifier: Qualifier?,
) : (Scope, ParametersHolder) -> AdditionalInformationRepository {
    /**
     * Neither argument is read, and null goes to get as parameters, so any passed parameters never
     * reach resolution.
     */
    override operator fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): AdditionalInformationRepository {
        // Resolved from the shared domain scope rather than the requesting scope
        return domainScope.get(
            AdditionalInformationRepository::class, qualifier, null
        )
    }
}
