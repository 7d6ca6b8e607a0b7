/*
 * Hands out the AdditionalInformationRevisitService held by domainScope, with the Scope and
 * ParametersHolder arguments in the shape of Koin's Definition<Any>.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class AdditionalInformationRevisitServiceFactory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Both arguments go unused, and a null qualifier selects the unqualified binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolved from the domain scope, not the requesting scope
        return domainScope.get<AdditionalInformationRevisitService>(qualifier)
    }
}
