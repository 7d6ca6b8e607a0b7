/*
 * Turns the repository's related stocks into Stock items ordered by correlation, highest first:
 * correlations 0.3 and 0.9 put the 0.9 stock first. Correlation itself is dropped, and equal
 * values keep the repository's order.
 */
package com.privovio.superdaytraderk.repositoryusecase.relatedstock

import android.annotation.SuppressLint
import com.privovio.superdaytraderk.internal.Stock
import io.reactivex.Single

internal class RelatedStockUseCaseImpl(
    private val repository: RelatedStockRepository
) : RelatedStockUseCase {

    @SuppressLint("CheckResult")
    override fun invoke(stockId: String): Single<List<Stock>> {
        return repository.getData(stockId)
            .map {
                it
                    .sortedByDescending {
                        it.correlation
                    }.map {
                        Stock(
                            id = it.stockId,
                            name = it.stockName
                        )
                    }
            }
    }
}
