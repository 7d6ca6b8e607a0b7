package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Return [TimeEventProvider] from DomainScope
 */
class TimeEventProviderGetter(val qualifier: Qualifier?) :
    (Scope, ParametersHolder) -> TimeEventProvider {
    /**
     * Neither argument is consulted; the TimeEventProvider always comes from domainScope by this
     * qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimeEventProvider {
        return domainScope.get(qualifier = qualifier)
    }
}
