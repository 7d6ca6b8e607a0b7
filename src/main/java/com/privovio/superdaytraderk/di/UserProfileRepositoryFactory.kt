/*
 * Builds the user profile repository from the app preferences and two backend web services found
 * in the scope. It returns UserProfileRepositoryImpl behind the UserProfileRepository interface.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.cellphone.service.CellphoneWeb
import com.privovio.backend2.common.service.CommonWeb
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileRepository
import com.privovio.superdaytraderk.repositoryusecase.userprofile.UserProfileRepositoryImpl
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserProfileRepositoryFactory : (Scope, ParametersHolder) -> UserProfileRepository {
    /**
     * The declared return type is the interface, so callers resolving UserProfileRepository never
     * depend on the implementation class. The ParametersHolder is unused.
     */
    override fun invoke(domainScoped: Scope, it: ParametersHolder): UserProfileRepository {
        return UserProfileRepositoryImpl(
            domainScoped.get<AppPreferences>(),
            domainScoped.get<CommonWeb>(),
            domainScoped.get<CellphoneWeb>()
        )
    }
}
