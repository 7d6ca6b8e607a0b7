/*
 * Hands out the TimeEventManager held by domainScope, shaped as a Koin Definition<Any> taking a
 * Scope receiver and a ParametersHolder.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class TimeEventManagerFactory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * Both arguments go unused, and get throws when no binding matches.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolved from the domain scope, not the requesting scope
        return domainScope.get<TimeEventManager>(qualifier)
    }
}
