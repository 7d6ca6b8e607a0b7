/*
 * Resolves an AdditionalInformationRepository for Koin by looking it up in domainScope under the
 * qualifier fixed at construction; the Scope argument Koin passes in plays no part in the lookup.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class AdditionalInformationFactory9(
    private val qualifier: Qualifier
) : Function2<Scope, ParametersHolder, AdditionalInformationRepository> {
/**
 * Null is passed as the parameters argument, so the ParametersHolder received here is dropped and
 * never reaches the resolved definition.
 */
override fun invoke(scope: Scope, it: ParametersHolder): AdditionalInformationRepository {
    // Resolved from the shared domain scope, not the requesting scope
    return domainScope.get<AdditionalInformationRepository>(AdditionalInformationRepository::class, qualifier, null)
}
}
