/*
 * Wraps one Koin registration step as a function object: calling it with a ScopeDSL declares
 * AdditionalInformationRevisitWeb as scoped, built by the stored definition lambda.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

/**
 * Registers [AdditionalInformationRevisitWeb] as a scoped definition.
 */
class AdditionalInformationRevisitWebDefinition4(
    private val qualifier: Qualifier?,
    private val definition: Scope.(ParametersHolder) -> AdditionalInformationRevisitWeb
): Function1<ScopeDSL, Unit>  {
    override fun invoke(scope: ScopeDSL) {
        // A null qualifier makes this the unqualified binding for the type, and Koin keeps one
        // instance per scope instance.
        scope.scoped<AdditionalInformationRevisitWeb> (
            qualifier ,
            definition,
        )
    }
}
