/*
 * Supplies AdditionalInformationWebSocketDataSource to Koin by sending each lookup to domainScope
 * with the stored qualifier, so the result depends only on domainScope and that qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.data_additionalinformation.datasource.AdditionalInformationWebSocketDataSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Resolves [AdditionalInformationWebSocketDataSource] from the shared domain scope,
 * not from the scope that requests it.
 */
@Suppress("ClassName")
internal class AdditionalInformationModuleInlinedDomainScopedFactory5(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> AdditionalInformationWebSocketDataSource {
    /**
     * Both the requesting scope and parameters are ignored; parameters passed by the caller never
     * reach domainScope.get.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): AdditionalInformationWebSocketDataSource = domainScope.get(
        qualifier
    )
}
