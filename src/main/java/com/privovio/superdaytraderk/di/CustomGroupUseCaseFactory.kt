/*
 * Builds a CustomGroupUseCase from three collaborators taken from the Koin scope it is handed: the
 * data store, the repository and the app-event use case.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.datastore.customgroup.CustomGroupDataStore
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupRepository
import com.privovio.superdaytraderk.repositoryusecase.customgroup.CustomGroupUseCase
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Implementing the (Scope, ParametersHolder) function type lets this object be used where a
 * definition lambda is expected.
 */
object CustomGroupUseCaseFactory :
    (Scope, ParametersHolder) -> CustomGroupUseCase {
    /**
     * The parameters go unused, and scope.get fails if the scope has no definition for a requested
     * type.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CustomGroupUseCase {
        return CustomGroupUseCase(
            scope.get<CustomGroupDataStore>(),
            scope.get<CustomGroupRepository>(),
            scope.get<AppEventUseCase>()
        )
    }
}
