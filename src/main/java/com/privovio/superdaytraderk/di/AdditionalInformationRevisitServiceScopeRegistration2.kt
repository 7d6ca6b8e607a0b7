/*
 * Wraps a Koin registration step: invoke gets a scope block's ScopeDSL and adds the stored
 * definition under the stored qualifier as a scoped AdditionalInformationRevisitService.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitService
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class AdditionalInformationRevisitServiceScopeRegistration2(private val qualifier: Qualifier?,
        private val definition: Scope.(ParametersHolder) -> AdditionalInformationRevisitService) :
    Lambda<Unit>(1), Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        with(scope) {
            // Scoped means that each scope instance runs the definition once, on its first get,
            // and reuses the result. A null qualifier registers the unqualified entry.
            scoped(qualifier, definition)
        }
    }
}
