package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall

import com.privovio.superdaytraderk.repositoryusecase.customgroup.UseCaseCustomGroup
import com.privovio.superdaytraderk.repositoryusecase.tradedate.UseCaseTradeDate

/**
 * 自選股id清單解析
 *
 * 找不到群組或群組沒有股票時, 改用前一交易日的機會股清單
 */
internal class CustomGroupStockIdsResolver(
    private val useCase: StocksSignalsUseCase,
    private val tradeDate: UseCaseTradeDate,
    private val type: StocksSignalsUseCase.Type
) {
    suspend operator fun invoke(groups: List<UseCaseCustomGroup>): List<String> {
        // type must be Type.CustomGroup, or this cast throws. The first group with a matching id
        // wins.
        val group = groups.firstOrNull { it.id == (type as StocksSignalsUseCase.Type.CustomGroup).groupId }
        return when {
            // A missing group, null stockIds or an empty list falls back to the previous trade
            // date.
            !group?.stockIds.isNullOrEmpty() -> group?.stockIds.orEmpty()
            else -> useCase.getChanceStockIds(tradeDate.pre)
        }
    }
}
