/*
 * Adds one scoped AdditionalInformationWebSocketDataSource entry, under the given qualifier, to
 * whichever ScopeDSL it is invoked with.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import org.koin.core.definition.Definition
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

class AdditionalInformationWebSocketDataSourceScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, Any>
) : Function1<ScopeDSL, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeDsl: ScopeDSL) {
        // This cast is unchecked: any function taking a Scope and a ParametersHolder fits
        // Definition, so a wrong result type fails only when the instance is used.
        scopeDsl.scoped<AdditionalInformationWebSocketDataSource>(
            qualifier = qualifier,
            definition = definition as Definition<AdditionalInformationWebSocketDataSource>
        )
    }
}
