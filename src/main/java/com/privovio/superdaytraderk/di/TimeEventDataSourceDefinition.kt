/*
 * Koin definition that wraps the scope's TimeEventManager in
 * AdditionalInformationTimeEventDataSourceImpl, ignoring its parameters. The module registers it
 * so that the repository definitions can ask for an AdditionalInformationTimeEventDataSource.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSourceImpl
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimeEventDataSourceDefinition : Function2<Scope, ParametersHolder, AdditionalInformationTimeEventDataSource> {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AdditionalInformationTimeEventDataSource {
        // If no TimeEventManager is reachable from the scope, scope.get throws and no data source
        // is created.
        return AdditionalInformationTimeEventDataSourceImpl(
            scope.get<TimeEventManager>()
        )
    }
}
