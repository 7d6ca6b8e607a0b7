/*
 * Koin wiring for the custom group kit. customGroupKitModules turns four declaration lambdas into
 * modules for the application to load. Each Definition object below is a (Scope, ParametersHolder)
 * function, the shape Koin expects for a definition, so it can be passed wherever a lambda would
 * go. Most dependencies are resolved by type from the scope; the Gson is resolved by name.
 */
package com.privovio.cunstomgroup.di

import androidx.room.Room
import com.google.gson.Gson
import com.privovio.cunstomgroup.model.group.CustomGroupProvider
import com.privovio.cunstomgroup.model.search.ISearchProvider
import com.privovio.cunstomgroup.model.search.popular.usecase.PopularSearchUseCase
import com.privovio.cunstomgroup.model.search.room.SearchHistoryDataBase
import com.privovio.cunstomgroup.model.setting.GroupType
import com.privovio.cunstomgroup.model.shared.SharedPreferencesManager
import com.privovio.cunstomgroup.viewmodel.CustomGroupOperationViewModel
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import com.privovio.cunstomgroup.viewmodel.SearchViewModel
import com.privovio.superdaytraderk.repositoryusecase.search.SearchStockRepository
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module

/** The kit's own Gson. */
val CUSTOM_GROUP_GSON_NAME = named("custom_group_gson")

/** The kit's Koin modules, which the Application loads. */
val customGroupKitModules: List<Module> = listOf(
    module(moduleDeclaration = CustomGroupBaseModuleLambda),
    module(moduleDeclaration = CustomGroupDatabaseModuleLambda),
    module(moduleDeclaration = CustomGroupModelModuleLambda),
    module(moduleDeclaration = CustomGroupViewModelModulesLambda)
)

/**
 * Needs a Gson registered under CUSTOM_GROUP_GSON_NAME; an unqualified Gson does not satisfy this
 * lookup.
 */
internal object SharedPreferencesManagerDefinition : (Scope, ParametersHolder) -> SharedPreferencesManager {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SharedPreferencesManager(scope.androidContext(), scope.get(CUSTOM_GROUP_GSON_NAME))
}

internal object GsonDefinition : (Scope, ParametersHolder) -> Gson {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = Gson()
}

internal object SearchHistoryDataBaseDefinition : (Scope, ParametersHolder) -> SearchHistoryDataBase {
    /**
     * Each invocation builds a new Room instance over the same file, so the declaring module
     * decides whether that instance is shared.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        Room.databaseBuilder(scope.androidContext(), SearchHistoryDataBase::class.java, "custom_group_search_history.db")
            .build()
}

internal object PopularSearchUseCaseDefinition : (Scope, ParametersHolder) -> PopularSearchUseCase {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PopularSearchUseCase(scope.get())
}

/** The app's stock search. */
internal object ISearchProviderDefinition : (Scope, ParametersHolder) -> ISearchProvider {
    /**
     * Resolved by the SearchStockRepository type, so that class must be registered under that
     * type. The return compiles because the repository is an ISearchProvider.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ISearchProvider = scope.get<SearchStockRepository>()
}

internal object CustomGroupOperationViewModelDefinition : (Scope, ParametersHolder) -> CustomGroupOperationViewModel {
    /**
     * Each view model gets its own CustomGroupProvider over the CustomGroupUseCase taken from the
     * scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        CustomGroupOperationViewModel(CustomGroupProvider(scope.get()))
}

internal object SearchViewModelDefinition : (Scope, ParametersHolder) -> SearchViewModel {
    /**
     * Arguments are resolved by constructor type. Only the fourth is built here: a new
     * CustomGroupProvider.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        SearchViewModel(scope.get(), scope.get(), scope.get(), CustomGroupProvider(scope.get()), scope.get())
}

/** The group type is the optional parameter; Tw without it. */
internal object EditCustomGroupViewModelDefinition : (Scope, ParametersHolder) -> EditCustomGroupViewModel {
    /**
     * getOrNull finds the parameter by type, so when no GroupType is passed the editor opens on
     * Tw.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = EditCustomGroupViewModel(
        parameters.getOrNull<GroupType>() ?: GroupType.Tw,
        CustomGroupProvider(scope.get()),
        scope.get(),
        scope.get()
    )
}
