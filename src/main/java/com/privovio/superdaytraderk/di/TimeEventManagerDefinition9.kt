/*
 * Builds a TimeEventManagerImpl on each invoke. It wires together a web data source constructed in
 * place, the config helper and the CacheDatabase taken from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebDataSourceImpl
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.data_additionalinformation.model.storage.room.CacheDatabase
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManager
import com.privovio.data_additionalinformation.model.timeevent.TimeEventManagerImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * TimeEventManagerImpl 的 Koin 定義
 *
 * 以 AdditionalInformationWebDataSourceImpl 作為目標來源建立 TimeEventManager
 */
internal object TimeEventManagerDefinition9 : Function2<Scope, ParametersHolder, TimeEventManager> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimeEventManager {
        // AdditionalInformationConfigHelper is resolved twice, once for the web data source and
        // once for the manager. The web data source is constructed directly rather than resolved,
        // so each invoke gets its own instance. If the config helper, revisit web or CacheDatabase
        // is missing from the scope, the call fails.
        return TimeEventManagerImpl(
            AdditionalInformationWebDataSourceImpl(
                scope.get<AdditionalInformationConfigHelper>(),
                scope.get<AdditionalInformationRevisitWeb>()
            ),
            scope.get<AdditionalInformationConfigHelper>(),
            scope.get<CacheDatabase>()
        )
    }
}
