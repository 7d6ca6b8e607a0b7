/*
 * Supplies ChanceDisplayWallUseCase to a Koin definition by forwarding the lookup to domainScope,
 * so each caller shares the instance that domainScope holds.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.ChanceDisplayWallUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Return [ChanceDisplayWallUseCase] from DomainScope
 */
class ChanceDisplayWallUseCaseGetter(val qualifier: Qualifier?) :
    (Scope, ParametersHolder) -> ChanceDisplayWallUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChanceDisplayWallUseCase {
        // Both arguments are ignored, and Koin's get throws if domainScope has no matching
        // definition.
        return domainScope.get(qualifier = qualifier)
    }
}
