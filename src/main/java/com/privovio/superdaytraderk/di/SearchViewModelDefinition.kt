/*
 * Builds a SearchViewModel for Koin from four scope lookups: the stock and hot-stock use cases,
 * the stock search repository and the search history store. It holds no state, so it can be called
 * repeatedly.
 */
package com.privovio.superdaytraderk.di

import androidx.lifecycle.ViewModel
import com.privovio.superdaytraderk.datastore.historysearch.HistorySearchDataStore
import com.privovio.superdaytraderk.repositoryusecase.search.SearchStockRepository
import com.privovio.superdaytraderk.repositoryusecase.stock.StockUseCase
import com.privovio.superdaytraderk.repositoryusecase.stock.hot.StockHotUseCase
import com.privovio.superdaytraderk.view.search.SearchViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchViewModelDefinition : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Lookups run in argument order, so a missing binding for an earlier type stops the later ones
     * from being resolved.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel =
        SearchViewModel(
            scope.get<StockUseCase>(),
            scope.get<StockHotUseCase>(),
            scope.get<SearchStockRepository>(),
            scope.get<HistorySearchDataStore>()
        )
}
