/*
 * Koin definition for an AdditionalInformationRepository: invoke builds it through
 * DayTradeFlowWallSignalRepositoryFactory.create from four scope lookups and ignores the
 * parameters holder.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeFlowWallSignalRepositoryFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdditionalInformationRepositoryDefinition :
    (Scope, ParametersHolder) -> AdditionalInformationRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdditionalInformationRepository {
        // Each scope.get() resolves by the parameter's declared type with no qualifier, and Koin
        // throws here if any of the four bindings is missing.
        return DayTradeFlowWallSignalRepositoryFactory.create(
            webSocketDataSource = scope.get(),
            configHelper = scope.get(),
            additionalInformationRevisitWeb = scope.get(),
            timeEventDataSource = scope.get()
        )
    }

}
