/*
 * Supplies the Taiwan UnexecutedOrderUseCase. It first builds a normal use case over an
 * UnexecutedOrderRepositoryImpl, then passes it to TaiwanUnexecutedOrderUseCaseImpl. The emerging
 * use case and the stock status use case are also passed in, both resolved from the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.unexecutedorder.repository.UnexecutedOrderRepositoryImpl
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCase
import com.privovio.publicfeature.unexecutedorder.usecase.UnexecutedOrderUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.unexecutedorder.TaiwanUnexecutedOrderUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object TaiwanUnexecutedOrderUseCaseProvider :
    (Scope, ParametersHolder) -> UnexecutedOrderUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): UnexecutedOrderUseCase {
        // The normal repository is built inline from the AdditionalInformationRepository bound
        // under stockEntrustQualifier. Unlike the commodity provider, it does not resolve a
        // repository binding.
        val useCaseImpl = UnexecutedOrderUseCaseImpl(
            unexecutedOrderRepository = UnexecutedOrderRepositoryImpl(
                additionalInformationRepository = scope.get<AdditionalInformationRepository>(stockEntrustQualifier),
                expiredEventManageUseCase = scope.get()
            )
        )

        // emergingQualifier resolves the emerging UnexecutedOrderUseCase. That binding must exist
        // in the same scope, or construction fails when this provider runs.
        return TaiwanUnexecutedOrderUseCaseImpl(
            stockStatusUseCase = scope.get(),
            normalUnexecutedOrderUseCase = useCaseImpl,
            emergingUnexecutedOrderUseCase = scope.get(emergingQualifier),
        )
    }
}
