/*
 * Koin definition for an AdditionalInformationRepository built by
 * TrendKSignalRepositoryFactory.create from four dependencies resolved by type from the scope; the
 * parameters holder is ignored.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.TrendKSignalRepositoryFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TrendKSignalRepositoryDefinition :
    (Scope, ParametersHolder) -> AdditionalInformationRepository {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AdditionalInformationRepository {
        // None of the lookups is qualified, so each needs an unqualified binding of its parameter
        // type, or Koin throws.
        return TrendKSignalRepositoryFactory.create(
            webSocketDataSource = scope.get(),
            configHelper = scope.get(),
            additionalInformationRevisitWeb = scope.get(),
            timeEventDataSource = scope.get()
        )
    }

}
