/*
 * Paid access state of the account, with the paid plan's expiry.
 */
package com.privovio.backend2.billing.service.common

import java.util.Date

/**
 * 權限狀態
 *
 * @property expireTime 付費權限的到期時間，免費時為 null
 */
data class Authorization(
    val state: State,
    val expireTime: Date?
) {
    enum class State {
        Free,
        Pc,
        Phone
    }
}
