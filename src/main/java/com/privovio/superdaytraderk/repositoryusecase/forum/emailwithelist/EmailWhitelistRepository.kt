/*
 * Contract that supplies the allowed email domains through a one-shot RxJava Single.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.emailwithelist

import io.reactivex.Single

interface EmailWhitelistRepository {
    fun getWhitelist(): Single<List<String>>
}
