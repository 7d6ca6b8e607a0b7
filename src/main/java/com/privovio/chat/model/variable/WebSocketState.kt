package com.privovio.chat.model.variable

import com.privovio.backend2.chat.service.api.variable.Role

/**
 * 聊天室連線的狀態
 */
sealed class WebSocketState {
    /**
     * 已加入聊天室：自己是 [me]，身分 [role]
     */
    data class Connected(val me: ChatUser, val role: Role) : WebSocketState()

    /**
     * 連線中斷（[reason] 為原因）
     */
    data class Closed(val reason: String) : WebSocketState()

    /**
     * 伺服器要求重新載入聊天室，[originalReason] 為伺服器給的原因
     */
    data class Reload(val originalReason: String) : WebSocketState()
}
