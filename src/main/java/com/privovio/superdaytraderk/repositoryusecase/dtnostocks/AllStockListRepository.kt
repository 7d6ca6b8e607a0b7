/*
 * Contract for loading the full stock list as a Single.
 */
package com.privovio.superdaytraderk.repositoryusecase.dtnostocks

import io.reactivex.Single

interface AllStockListRepository {
    fun getData(): Single<List<RepositoryStock>>
}
