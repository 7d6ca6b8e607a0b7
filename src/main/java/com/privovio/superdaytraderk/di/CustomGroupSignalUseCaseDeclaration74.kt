/*
 * Applied to a Koin scope block, this registers a scoped CustomGroupSignalUseCase definition built
 * by createInstance, with no close callback attached.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal.CustomGroupSignalUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

class CustomGroupSignalUseCaseDeclaration74(
    private val qualifier: Qualifier?,
    private val createInstance: (Scope, ParametersHolder) -> CustomGroupSignalUseCase,
) : Function1<ScopeDSL, Unit> {
    override operator fun invoke(scope: ScopeDSL) {
        // Scoped gives one use case per open scope instance.
        scope.scoped(
            qualifier,
            createInstance
        )
    }
}
