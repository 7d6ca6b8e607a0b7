/*
 * Registers TrialService as a scoped Koin bean in the module of the ScopeDSL it is invoked on,
 * keyed by the scope's qualifier and the optional qualifier. The service is built by the stored
 * lambda on the first request in each scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.service.trialservice.TrialService
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * TrialService 定義
 */
class TrialServiceDefinition(
    private val qualifier: Qualifier?,
    private val definition: (Scope, ParametersHolder) -> TrialService
): (ScopeDSL) -> Unit {

    override fun invoke(scope: ScopeDSL) {
        // Each scope instance gets its own cached TrialService. With no secondary types, lookups
        // must name TrialService exactly.
        val factory = ScopedInstanceFactory(
            BeanDefinition(
                scopeQualifier = scope.scopeQualifier,
                primaryType = TrialService::class,
                qualifier = qualifier,
                definition = definition,
                kind = Kind.Scoped,
                secondaryTypes = emptyList(),
            )
        )
        scope.module.indexPrimaryType(factory)
    }
}
