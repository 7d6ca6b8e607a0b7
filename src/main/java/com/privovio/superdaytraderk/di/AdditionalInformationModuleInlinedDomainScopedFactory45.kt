package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.indexcalculation.IndexCalculationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [IndexCalculationUseCase] from the shared domain scope,
 * not from the scope that requests it.
 */
@Suppress("ClassName")
internal class AdditionalInformationModuleInlinedDomainScopedFactory45(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> IndexCalculationUseCase {
    /**
     * Whatever scope invokes this, the same domainScope resolves the value, so callers in
     * different scopes receive what domainScope provides.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IndexCalculationUseCase = domainScope.get(
        qualifier
    )
}
