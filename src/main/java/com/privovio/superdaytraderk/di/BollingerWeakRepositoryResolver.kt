/*
 * Lets any Koin scope hand out the BollingerWeakRepository held in domainScope, looked up by the
 * qualifier fixed at construction.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.pickstock.pricevolume.bear.bollingerweak.BollingerWeakRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * 從 [domainScope] 取得 [BollingerWeakRepository]。
 */
class BollingerWeakRepositoryResolver(
    private val qualifier: Qualifier?
) : Function2<Scope, ParametersHolder, Any?> {
    /**
     * The requesting scope and parameters go unused, so the result depends only on domainScope and
     * the qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BollingerWeakRepository {
        return domainScope.get(
            clazz = BollingerWeakRepository::class,
            qualifier = qualifier
        )
    }
}
