/*
 * Adds a scoped DataSourceExpiredEventManageUseCase to a Koin scope block. When invoked with the
 * block's ScopeDSL, it registers the stored definition under the stored qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

internal class DataSourceExpiredEventManageUseCaseScopeRegistration14(private val qualifier: Qualifier?,
        private val definition: Scope.(ParametersHolder) -> DataSourceExpiredEventManageUseCase) :
    Lambda<Unit>(1), Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        with(scope) {
            // The definition runs lazily, once per scope instance, the first time that scope is
            // asked for the use case.
            scoped(qualifier, definition)
        }
    }
}
