package com.privovio.superdaytraderk.repositoryusecase.forum.emailwithelist

import io.reactivex.Single

/**
 * 論壇 email 白名單：白名單中的會員不受發文限制。
 */
interface EmailWhitelistUseCase {
    /**
     * Emits whether [email] is on the whitelist.
     */
    fun isInWhitelist(email: String): Single<Boolean>

    companion object {
        /**
         * The part after the last "@", e.g. "example.com" for "a@example.com"; null without one.
         */
        fun getEmailDomain(email: String): String? =
            email.lastIndexOf('@').takeIf { it >= 0 }?.let { email.substring(it + 1) }
    }
}
