/*
 * Acts as a TimeEventManager factory that returns the instance domainScope resolves for qualifier
 * instead of constructing one.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class TimeEventManagerLookup9(
    private val qualifier: Qualifier?,
) : (Scope, ParametersHolder) -> TimeEventManager {
    /**
     * The requesting scope and ParametersHolder go unused; null is passed to get as parameters.
     */
    override operator fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): TimeEventManager {
        // Resolved from the shared domain scope rather than the requesting scope
        return domainScope.get(
            TimeEventManager::class, qualifier, null
        )
    }
}
