package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * A class that acts as a factory for creating instances of [AdditionalInformationRevisitService].
 *
 * The instance is resolved from the domain scope rather than from the scope passed in.
 *
 * @param qualifier A [Qualifier] that identifies which specific instance of [AdditionalInformationRevisitService]
 *                  to retrieve from the dependency injection container.
 */
class AdditionalInformationRevisitServiceFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> AdditionalInformationRevisitService {

    /**
     * Both the passed scope and the parameters are ignored, so the same domainScope instance is
     * returned whichever scope asks for it.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRevisitService {
        // A null qualifier resolves the unqualified definition.
        return domainScope.get(qualifier = qualifier)
    }
}
