/*
 * Returns the TimeEventProvider bound in domainScope under the qualifier fixed at construction,
 * with null parameters. Koin throws if that type and qualifier have no definition.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.model.timeevent.TimeEventProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class TimeEventProviderLookup(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, TimeEventProvider> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TimeEventProvider =
        domainScope.get(TimeEventProvider::class, qualifier, null)
}
