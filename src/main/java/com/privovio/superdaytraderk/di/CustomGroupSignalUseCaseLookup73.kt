/*
 * Supplies CustomGroupSignalUseCase by resolving it from domainScope under qualifier, in the
 * function shape that CustomGroupSignalUseCaseDeclaration74 accepts as createInstance.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.customgroupsignal.CustomGroupSignalUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class CustomGroupSignalUseCaseLookup73(
    private val qualifier: Qualifier?,
) : (Scope, ParametersHolder) -> CustomGroupSignalUseCase {
    /**
     * Both arguments are ignored; get receives null instead of parameters, so caller-supplied
     * parameters are lost.
     */
    override operator fun invoke(
        scope: Scope,
        it: ParametersHolder,
    ): CustomGroupSignalUseCase {
        // Resolved from the shared domain scope rather than the requesting scope
        return domainScope.get(
            CustomGroupSignalUseCase::class, qualifier, null
        )
    }
}
