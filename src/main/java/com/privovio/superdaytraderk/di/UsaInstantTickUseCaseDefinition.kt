/*
 * Builds the USA stock instant tick use case for Koin from three smaller use cases that cover
 * commodity data, stock calculations and corrected day-K data. Each one gets its own repository,
 * chosen by a qualifier, and each is given the expired-event use case resolved under
 * usaDataSourceExpiredEventManage. That means all three receive whatever that one binding yields,
 * and they share one instance only if it is registered that way.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.usastockcalculation.UsaStockCalculationUseCase
import com.privovio.publicfeature.additionalinformation.usastockcommodity.UsaStockCommodityUseCase
import com.privovio.publicfeature.additionalinformation.usastockcorrectiondayk.UsaStockCorrectionDayKUseCase
import com.privovio.publicfeature.instanttick.usecase.InstantTickUseCase
import com.privovio.publicfeature.instanttick.usecase.UsaStockInstantTickUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UsaInstantTickUseCaseDefinition : (Scope, ParametersHolder) -> InstantTickUseCase {
    override fun invoke(scope: Scope, h: ParametersHolder): InstantTickUseCase {
        // The three sub use cases are created anew on every call and are not registered on their
        // own, so other code cannot resolve these same instances from the scope.
        return UsaStockInstantTickUseCaseImpl(
            usaStockCommodityUseCase = UsaStockCommodityUseCase(
                repository = scope.get(
                    qualifier = usaStockCommodityQualifier,
                ),
                dataSourceExpiredEventManageUseCase = scope.get(
                    qualifier = usaDataSourceExpiredEventManage
                )
            ),
            usaStockCalculationUseCase = UsaStockCalculationUseCase(
                repository = scope.get(
                    qualifier = usaStockCalculationQualifier,
                ),
                dataSourceExpiredEventManageUseCase = scope.get(
                    qualifier = usaDataSourceExpiredEventManage
                )
            ),
            usaStockCorrectionDayKUseCase = UsaStockCorrectionDayKUseCase(
                repository = scope.get(
                    qualifier = usaStockCorrectionDayKQualifier
                ),
                dataSourceExpiredEventManageUseCase = scope.get(
                    qualifier = usaDataSourceExpiredEventManage
                )
            )
        )
    }
}
