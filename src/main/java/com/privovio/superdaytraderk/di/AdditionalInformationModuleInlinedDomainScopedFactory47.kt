package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.indexcandlestick.IndexCandlestickUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [IndexCandlestickUseCase] from the shared domain scope,
 * not from the scope that requests it.
 */
@Suppress("ClassName")
internal class AdditionalInformationModuleInlinedDomainScopedFactory47(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> IndexCandlestickUseCase {
    /**
     * Neither argument is read; each call resolves anew, depending only on qualifier and on what
     * domainScope holds at that moment.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): IndexCandlestickUseCase = domainScope.get(
        qualifier
    )
}
