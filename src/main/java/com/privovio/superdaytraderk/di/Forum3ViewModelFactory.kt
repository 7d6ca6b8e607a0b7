/*
 * Builds a Forum3ViewModel purely from scope lookups: it reads no caller parameters, and all five
 * dependencies resolve to their unqualified definitions.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.forum.list.Forum3ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val forum3ViewModelFactory: (Scope, ParametersHolder) -> Forum3ViewModel = { scope, parametersHolder ->
    Forum3ViewModel(
        forumListUseCase = scope.get(),
        articleOperationUseCase = scope.get(),
        channelOperationUseCase = scope.get(),
        relatedStockUseCase = scope.get(),
        userModifyRepository = scope.get()
    )
}
