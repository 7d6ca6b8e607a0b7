package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationTimeEventDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * A class that acts as a factory for creating instances of
 * [AdditionalInformationTimeEventDataSource].
 *
 * The instance is resolved from the domain scope rather than from the scope passed in.
 *
 * @param qualifier A [Qualifier] that identifies the specific instance of
 * [AdditionalInformationTimeEventDataSource] to retrieve from the Koin
 * dependency injection container.
 */
class AdditionalInformationTimeEventDataSourceFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> AdditionalInformationTimeEventDataSource {

    /**
     * The scope and parameters passed in are ignored, so every caller gets the data source held by
     * domainScope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationTimeEventDataSource {
        // A null qualifier resolves the unqualified definition.
        return domainScope.get(qualifier = qualifier)
    }
}
