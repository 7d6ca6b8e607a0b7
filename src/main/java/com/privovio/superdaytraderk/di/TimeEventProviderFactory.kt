/*
 * Supplies a TimeEventProvider by returning the scope's TimeEventManager, so requests for the
 * provider get that same manager object rather than a new one.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimeEventProviderFactory : (
    Scope,
    ParametersHolder
) -> TimeEventProvider {

    override operator fun invoke(scope: Scope, parameters: ParametersHolder): TimeEventProvider {
        return scope.get<TimeEventManager>()
    }
}
