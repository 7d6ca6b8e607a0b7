/*
 * Decides whether the member may speak by running every inspector in order.
 */
package com.privovio.community_white_list.usecase

import com.privovio.backend2.cellphone.service.CellphoneWeb

/**
 * 社群聊天室的發言白名單：依序檢查每一項，全部通過才可以發言。目前的一項是已綁定手機。
 */
class WhiteListInspectorChainUseCase(private val cellphoneWeb: CellphoneWeb) {

    /**
     * A failed account fetch or a blank phone number fails this check.
     */
    private val inspectors: List<suspend () -> Boolean> = listOf(
        { cellphoneWeb.getAccountInfo().getOrNull()?.cellphone.isNullOrBlank().not() }
    )

    /**
     * all stops at the first inspector that returns false.
     */
    suspend fun isInWhiteList(): Boolean = inspectors.all { it() }
}
