/*
 * Creates a CustomGroupRepository for Koin whose sole dependency, the customGroup2Web source, is
 * resolved from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CustomGroupRepositoryDefinition : (Scope, ParametersHolder) -> CustomGroupRepository {
    /**
     * If no matching definition exists, scope.get() throws at this point.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomGroupRepository =
        CustomGroupRepository(
            customGroup2Web = scope.get()
        )
}
