/*
 * Builds an IndexFutureSignalUseCase from two AdditionalInformationRepository instances, each
 * looked up by the qualifier that its repository factory exposes.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.DayTradeHomeMadeFlowWallSignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.data.ISignalRepositoryFactory
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.indexfuturesignal.IndexFutureSignalUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdditionalInformationModuleDefinition119 :
    Function2<Scope, ParametersHolder, IndexFutureSignalUseCase> {
    /**
     * Both arguments have the same type, so the qualifiers alone pick them; the ISignal repository
     * goes first and the flow-wall one second. Each lookup fails unless a definition is bound
     * under that factory's qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): IndexFutureSignalUseCase =
        IndexFutureSignalUseCase(
            scope.get<AdditionalInformationRepository>(ISignalRepositoryFactory.qualifier),
            scope.get<AdditionalInformationRepository>(DayTradeHomeMadeFlowWallSignalRepositoryFactory.qualifier)
        )
}
