/*
 * Exposes the TimeEventManager bound under the internal time-event qualifier as a
 * TimeEventProvider.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object AdditionalInformationModuleDefinition11 :
    Function2<Scope, ParametersHolder, TimeEventProvider> {
    /**
     * The lookup is keyed by TimeEventManager, not TimeEventProvider; this compiles only because
     * the manager is a subtype of the provider.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimeEventProvider = scope.get(
        qualifier = AdditionalInformationQualifier.TimeEvent.Internal,
        clazz = TimeEventManager::class
    )
}
