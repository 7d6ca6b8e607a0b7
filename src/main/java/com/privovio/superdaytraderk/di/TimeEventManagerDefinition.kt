/*
 * Koin definition that builds a TimeEventManagerImpl. Its target getter is an
 * AdditionalInformationWebDataSourceImpl created inline on each call. The data source and the
 * manager both look up the config helper under usaWebSocketConfigHelperQualifier. The revisit web
 * comes from usaAdditionalInformationRevisitWeb, and the cache database is resolved by type.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TimeEventManagerDefinition : (Scope, ParametersHolder) -> TimeEventManager {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TimeEventManager {
        // The data source is constructed here rather than resolved, so it is never a Koin-managed
        // instance.
        return TimeEventManagerImpl(
            additionalInformationTargetGetter = AdditionalInformationWebDataSourceImpl(
                host = "https://api.example/",
                additionalInformationConfigHelper = scope.get(qualifier = usaWebSocketConfigHelperQualifier),
                additionalInformationRevisitWeb = scope.get(qualifier = usaAdditionalInformationRevisitWeb)
            ),
            additionalInformationConfigHelper = scope.get(qualifier = usaWebSocketConfigHelperQualifier),
            cacheDatabase = scope.get()
        )
    }

}
