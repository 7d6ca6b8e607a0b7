/*
 * Hands out the AdditionalInformationTimeEventDataSource held by domainScope, in the
 * Definition<Any> shape that the scope-definition classes accept.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class AdditionalInformationTimeEventDataSourceFactory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * The requesting scope and any passed parameters are ignored, and Koin's get throws if
     * domainScope has no matching definition.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolved from the domain scope, not the requesting scope
        return domainScope.get<AdditionalInformationTimeEventDataSource>(qualifier)
    }
}
