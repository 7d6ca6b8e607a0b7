/*
 * Supplies Koin with a factory for NoteListViewModel, wiring in AppPreferences and AppEventUseCase
 * obtained from the caller's scope.
 */
package com.privovio.superdaytraderk.di

import androidx.lifecycle.ViewModel
import com.privovio.superdaytraderk.stuff.appevent.usecase.AppEventUseCase
import com.privovio.superdaytraderk.stuff.sharedpreferences.AppPreferences
import com.privovio.superdaytraderk.view.main.news.note.NoteListViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NoteListViewModelDefinition : Lambda<ViewModel>(2), Function2<Scope, ParametersHolder, ViewModel> {
    /**
     * Resolves both dependencies by type on each call and returns a fresh NoteListViewModel typed
     * as ViewModel.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel = NoteListViewModel(
        scope.get<AppPreferences>(),
        scope.get<AppEventUseCase>()
    )
}
