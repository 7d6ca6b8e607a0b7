/*
 * Resolves a TrialService from domainScope instead of from the scope Koin hands to the definition.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.service.trialservice.TrialService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class TrialServiceFactory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, TrialService> {
    override fun invoke(_scope: Scope, parameters: ParametersHolder): TrialService {
        // Parameters from the caller are not forwarded, and the type argument to get is inferred
        // from the return type.
        return domainScope.get(qualifier = qualifier, parameters = null)
    }
}
