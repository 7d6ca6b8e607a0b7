/*
 * Decides whether an email's domain appears in the repository whitelist.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.emailwithelist

import io.reactivex.Single

class EmailWhitelistUseCaseImpl(
    private val emailWhitelistRepository: EmailWhitelistRepository
) : EmailWhitelistUseCase {

    override fun isInWhitelist(email: String): Single<Boolean> {
        return emailWhitelistRepository.getWhitelist()
            .map { whitelist ->
                val emailDomain = EmailWhitelistUseCase.getEmailDomain(email)
                // A null or blank domain yields false; otherwise the result is true only if some
                // entry equals the domain exactly.
                emailDomain.isNullOrBlank().not() && whitelist.any { it == emailDomain }
            }
    }
}
