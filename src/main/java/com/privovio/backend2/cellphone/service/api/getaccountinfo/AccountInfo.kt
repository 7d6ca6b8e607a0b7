package com.privovio.backend2.cellphone.service.api.getaccountinfo

/**
 * @property cellphone 綁定的手機號碼，未綁定時為 null 或空字串
 */
data class AccountInfo(
    val account: String?,
    val cellphone: String?,
    val email: String?
)
