package com.privovio.superdaytraderk.repositoryusecase.auth

/**
 * authExpTime is "yyyy/MM/dd" text, or null when absent or unformattable.
 */
data class MemberAuthStatus(
    val authType: AuthType,
    val authExpTime: String?
) {
    /**
     * 目前是否為付費會員
     * @return true 付費, false 非付費
     */
    val isPaid: Boolean
        get() {
            return !isFree
        }

    /**
     * 目前是否為免費會員
     * @return true 免費, false 付費
     */
    val isFree: Boolean
        get() {
            return authType == AuthType.Free
        }

}
