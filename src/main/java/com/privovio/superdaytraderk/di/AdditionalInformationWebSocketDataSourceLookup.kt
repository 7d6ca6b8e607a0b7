/*
 * Resolves an AdditionalInformationWebSocketDataSource from domainScope under the qualifier given
 * at construction, in the (Scope, ParametersHolder) shape that Koin definition lambdas take.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class AdditionalInformationWebSocketDataSourceLookup(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, AdditionalInformationWebSocketDataSource> {
    /**
     * A null qualifier selects the unqualified binding. Null is passed as the parameters, and Koin
     * throws if domainScope has no matching definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AdditionalInformationWebSocketDataSource =
        domainScope.get(AdditionalInformationWebSocketDataSource::class, qualifier, null)
}
