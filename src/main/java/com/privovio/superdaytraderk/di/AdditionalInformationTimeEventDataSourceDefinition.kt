/*
 * Koin definition that wraps the internally qualified time-event manager in the time-event data
 * source implementation and exposes it under the data source interface.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSourceImpl
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdditionalInformationTimeEventDataSourceDefinition
    : Function2<Scope, ParametersHolder, AdditionalInformationTimeEventDataSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationTimeEventDataSource {
        // The lookup uses the TimeEvent.Internal qualifier, so only a TimeEventManager registered
        // under that qualifier matches, and Koin throws if there is none.
        val timeEventManager = scope.get<TimeEventManager>(qualifier = AdditionalInformationQualifier.TimeEvent.Internal)
        return AdditionalInformationTimeEventDataSourceImpl(timeEventManager = timeEventManager)
    }

}
