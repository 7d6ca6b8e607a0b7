/*
 * Supplies an UnexecutedOrderUseCase for odd-lot trading. It wraps an
 * OddLotUnexecutedOrderRepositoryImpl, built inline, in UnexecutedOrderUseCaseImpl.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.unexecutedorder.repository.OddLotUnexecutedOrderRepositoryImpl
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OddLotUnexecutedOrderUseCaseProvider :
    (Scope, ParametersHolder) -> UnexecutedOrderUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UnexecutedOrderUseCase {
        // The repository reads the AdditionalInformationRepository bound under
        // sporadicStockEntrustQualifier, the entrust counterpart of the odd-lot commodity
        // qualifier. Each call creates a new repository and a new use case, and the parameters are
        // never read.
        return UnexecutedOrderUseCaseImpl(
            unexecutedOrderRepository = OddLotUnexecutedOrderRepositoryImpl(
                additionalInformationRepository = scope.get<AdditionalInformationRepository>(sporadicStockEntrustQualifier),
                expiredEventManageUseCase = scope.get()
            )
        )
    }
}
