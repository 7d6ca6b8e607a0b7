/*
 * Declares lookups from stock ids to StockNameData, each delivered as an RxJava Single: the full
 * list, only the found names, or with a fallback name.
 */
package com.privovio.superdaytraderk.repositoryusecase.stocknamemap

import io.reactivex.Single

interface StockNameMappingUseCase {


    fun getAllStocks(): Single<List<StockNameData>>

    fun mapNameNotNull(stockIds: List<String>): Single<List<StockNameData>>

    fun mapOrDefault(stockId: String, defaultName: String): Single<StockNameData>

    fun mapOrDefault(stockIds: List<String>, defaultMapper: (String) -> String): Single<List<StockNameData>>

}
