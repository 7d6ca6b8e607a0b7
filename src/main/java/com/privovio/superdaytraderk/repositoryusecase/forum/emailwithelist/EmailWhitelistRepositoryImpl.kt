/*
 * Serves a hard-coded domain whitelist without I/O, so each subscription emits it immediately.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.emailwithelist

import io.reactivex.Single

class EmailWhitelistRepositoryImpl : EmailWhitelistRepository {

    override fun getWhitelist(): Single<List<String>> {
        // Entries are bare domains, and the use case matches them only by exact equality.
        return Single.just(
            listOf(
                "gmail.com",
                "yahoo.com.tw",
                "company.example",
                "company-net.example"
            )
        )
    }
}
