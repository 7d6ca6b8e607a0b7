/*
 * Creates the DailyHeadlineRepository implementation from a MobileService and the current User,
 * both looked up in the Koin scope, so callers see only the interface type.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.backendlib.mobileservice.MobileService
import com.privovio.superdaytraderk.internal.User
import com.privovio.superdaytraderk.repositoryusecase.dailyheadline.DailyHeadlineRepository
import com.privovio.superdaytraderk.repositoryusecase.dailyheadline.DailyHeadlineRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DailyHeadlineRepositoryFactory : (Scope, ParametersHolder) -> DailyHeadlineRepository {
    /**
     * Call parameters are ignored, and a missing MobileService or User definition makes scope.get
     * throw here.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DailyHeadlineRepository {
        return DailyHeadlineRepositoryImpl(
            scope.get<MobileService>(),
            scope.get<User>(),
        )
    }
}
