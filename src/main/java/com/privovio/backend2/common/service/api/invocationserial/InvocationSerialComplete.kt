package com.privovio.backend2.common.service.api.invocationserial

/**
 * 序號兌換完成
 *
 * @property expireTime 兌換到的權限到期時間（毫秒）
 */
data class InvocationSerialComplete(
    val serialNumber: String?,
    val expireTime: Long?
)
