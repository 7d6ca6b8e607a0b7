/*
 * Hands out the DataSourceExpiredEventManageUseCase held by domainScope, in the Definition<Any>
 * shape that the scope-definition classes accept.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class DataSourceExpiredEventManageUseCaseFactory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Any> {
    /**
     * The requesting scope and any passed parameters are ignored. A null qualifier selects the
     * unqualified binding.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Resolved from the domain scope, not the requesting scope
        return domainScope.get<DataSourceExpiredEventManageUseCase>(qualifier)
    }
}
