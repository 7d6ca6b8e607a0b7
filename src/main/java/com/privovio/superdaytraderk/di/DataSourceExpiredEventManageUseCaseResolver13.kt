/*
 * Builds a Koin definition that returns the DataSourceExpiredEventManageUseCase held by
 * domainScope. Because it is a function of Scope and ParametersHolder, it can be passed where a
 * Scope.(ParametersHolder) definition is expected.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

internal class DataSourceExpiredEventManageUseCaseResolver13(private val qualifier: Qualifier?) :
    Lambda<DataSourceExpiredEventManageUseCase>(2), Function2<Scope, ParametersHolder, DataSourceExpiredEventManageUseCase> {
    /**
     * Both arguments are ignored, so parameters from the requester never reach the use case. A
     * null qualifier looks up the unqualified definition.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder,
    ): DataSourceExpiredEventManageUseCase {
        // Always resolved from the shared domain scope, not the requesting scope.
        return domainScope.get<DataSourceExpiredEventManageUseCase>(qualifier)
    }
}
