/*
 * Builds the USA web socket data source as a Koin factory function. It gathers a qualified config
 * helper, the OkHttp client, the backend setting and the debug setting from the scope and passes
 * them to createUsaWebSocketDataSource.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import com.privovio.data_additionalinformation.model.AdditionalInformationConfigHelper
import com.privovio.superdaytraderk.view.login.DebugSetting
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UsaWebSocketDataSourceFactory : (
    Scope,
    ParametersHolder
) -> AdditionalInformationWebSocketDataSource {

    override operator fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AdditionalInformationWebSocketDataSource {
        // This is a qualified lookup that returns the USA config helper, not the unqualified
        // default that the repository factories resolve.
        val configHelper = scope.get<AdditionalInformationConfigHelper>(UsaWebSocketConfigHelperQualifier)
        val okHttpClient = scope.get<OkHttpClient>()
        // Setting is likewise fetched under the BACKEND2_SETTING qualifier, and Koin throws if
        // either qualified definition is absent.
        val setting = scope.get<Setting>(BACKEND2_SETTING)
        val debugSetting = scope.get<DebugSetting>()

        return createUsaWebSocketDataSource(
            configHelper = configHelper,
            okHttpClient = okHttpClient,
            setting = setting,
            debugSetting = debugSetting
        )
    }
}
