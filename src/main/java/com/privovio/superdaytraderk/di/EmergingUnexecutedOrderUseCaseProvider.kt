/*
 * Supplies an UnexecutedOrderUseCase for emerging stocks. It wraps an
 * EmergingUnexecutedOrderRepositoryImpl, built inline, in UnexecutedOrderUseCaseImpl.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.unexecutedorder.repository.EmergingUnexecutedOrderRepositoryImpl
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmergingUnexecutedOrderUseCaseProvider :
    (Scope, ParametersHolder) -> UnexecutedOrderUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UnexecutedOrderUseCase {
        // The AdditionalInformationRepository comes from emergingStockEntrustQualifier, not from
        // the commodity qualifier. Using the wrong qualifier would give this repository another
        // binding's source. Every call builds both objects anew and ignores the parameters.
        return UnexecutedOrderUseCaseImpl(
            unexecutedOrderRepository = EmergingUnexecutedOrderRepositoryImpl(
                additionalInformationRepository = scope.get<AdditionalInformationRepository>(
                    emergingStockEntrustQualifier
                ),
                expiredEventManageUseCase = scope.get()
            )
        )
    }
}
