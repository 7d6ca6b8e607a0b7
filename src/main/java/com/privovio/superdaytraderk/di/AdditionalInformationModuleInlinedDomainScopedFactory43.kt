package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.indexcommodity.IndexCommodityUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [IndexCommodityUseCase] from the shared domain scope,
 * not from the scope that requests it.
 */
@Suppress("ClassName")
internal class AdditionalInformationModuleInlinedDomainScopedFactory43(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> IndexCommodityUseCase {
    /**
     * Looks up domainScope by qualifier only; the caller's scope and parameters are dropped, so
     * its own bindings are not consulted.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IndexCommodityUseCase = domainScope.get(
        qualifier
    )
}
