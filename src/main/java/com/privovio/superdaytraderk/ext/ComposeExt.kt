/*
 * Creates or reuses a ViewModel through Koin's factory for use in Compose, and caches it with
 * remember for later recompositions.
 */
package com.privovio.superdaytraderk.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * 以 Koin 取得 Compose 使用的 ViewModel，若 owner 為 [NavBackStackEntry] 會帶入其 arguments
 */
@OptIn(KoinInternalApi::class)
@Composable
inline fun <reified T : ViewModel> composeViewModel(
    qualifier: Qualifier? = null,
    viewModelStoreOwner: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    },
    key: String? = null,
    scope: Scope = GlobalContext.get().scopeRegistry.rootScope,
    noinline parameters: ParametersDefinition? = null
): T {
    // Rebuilt only when qualifier, key or parameters change; changing only the owner or the scope
    // keeps the cached instance.
    return remember(qualifier, key, parameters) {
        // Only a navigation back stack entry supplies arguments; other owners pass none.
        val arguments = if (viewModelStoreOwner is NavBackStackEntry)
            viewModelStoreOwner.arguments else null

        val factory = getViewModelFactory(
            viewModelStoreOwner,
            T::class,
            qualifier,
            parameters,
            arguments?.let { { it } },
            scope
        )
        val provider = ViewModelProvider(viewModelStoreOwner, factory)
        // The provider keeps one instance per key, so an explicit key allows several instances of
        // the same class under one owner.
        if (key == null) {
            provider.get(T::class.java)
        } else {
            provider.get(key, T::class.java)
        }
    }
}
