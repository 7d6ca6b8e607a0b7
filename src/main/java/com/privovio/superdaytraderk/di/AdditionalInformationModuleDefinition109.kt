/*
 * Builds a FuturesCalculationUseCase from two Koin lookups: the repository bound under the futures
 * CALCULATION qualifier and the unqualified DataSourceExpiredEventManageUseCase.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import com.privovio.publicfeature.additionalinformation.futurescalculation.FuturesCalculationUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

private object AdditionalInformationModuleDefinition109 :
    Function2<Scope, ParametersHolder, FuturesCalculationUseCase> {
    /**
     * The constructor takes its arguments by position, so the repository must stay first;
     * qualifier null makes Koin look up the default, unqualified binding of the expired-event use
     * case.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): FuturesCalculationUseCase =
        FuturesCalculationUseCase(
            scope.get(
                qualifier = AdditionalInformationQualifier.Futures.CALCULATION,
                clazz = AdditionalInformationRepository::class
            ),
            scope.get(
                clazz = DataSourceExpiredEventManageUseCase::class,
                qualifier = null
            )
        )
}
