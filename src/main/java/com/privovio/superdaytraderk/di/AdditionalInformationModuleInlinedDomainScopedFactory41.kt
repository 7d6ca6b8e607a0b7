package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.chipkcontributionpoint.RalneBexContributionPointUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [RalneBexContributionPointUseCase] from the shared domain scope,
 * not from the scope that requests it.
 */
@Suppress("ClassName")
internal class AdditionalInformationModuleInlinedDomainScopedFactory41(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> RalneBexContributionPointUseCase {
    /**
     * The scope and parameters arguments are unused; the result comes from domainScope, matched by
     * qualifier, whichever scope asked for it.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): RalneBexContributionPointUseCase = domainScope.get(
        qualifier
    )
}
