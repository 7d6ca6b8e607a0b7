package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.markettick.MarketTickUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [MarketTickUseCase] from the shared domain scope,
 * not from the scope that requests it.
 */
@Suppress("ClassName")
internal class AdditionalInformationModuleInlinedDomainScopedFactory49(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> MarketTickUseCase {
    /**
     * Returns domainScope's MarketTickUseCase for qualifier; if none is bound there, get throws
     * instead of falling back to scope.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): MarketTickUseCase = domainScope.get(
        qualifier
    )
}
