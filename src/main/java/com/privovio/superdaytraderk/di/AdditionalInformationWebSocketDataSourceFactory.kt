/*
 * Builds the AdditionalInformationWebSocketDataSource for Koin by resolving four dependencies from
 * the scope and passing them, in that order, to createWebSocketDataSource. The object is itself a
 * (Scope, ParametersHolder) function, so it can be given directly to a Koin definition as its
 * factory lambda.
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

/**
 * A factory for creating the [AdditionalInformationWebSocketDataSource].
 */
internal object AdditionalInformationWebSocketDataSourceFactory :
    (Scope, ParametersHolder) -> AdditionalInformationWebSocketDataSource {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder,
    ): AdditionalInformationWebSocketDataSource {
        val configHelper = scope.get<AdditionalInformationConfigHelper>()
        val okHttpClient = scope.get<OkHttpClient>()
        // Setting is looked up under the BACKEND2_SETTING qualifier, so only a Setting definition
        // registered with that qualifier matches here, not an unqualified one.
        val setting = scope.get<Setting>(BACKEND2_SETTING)
        val debugSetting = scope.get<DebugSetting>()

        return createWebSocketDataSource(
            configHelper,
            okHttpClient,
            setting,
            debugSetting
        )
    }
}
