/*
 * Lazily supplies a MainPagePopupManager by resolving it, on each invoke, from the Koin scope tied
 * to the given component, passing along the optional qualifier and parameter definition.
 */
package com.privovio.superdaytraderk.view.main

import android.content.ComponentCallbacks
import com.privovio.superdaytraderk.view.popup.MainPagePopupManager
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class MainActivityPopupManagerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: ParametersDefinition?
) : Function0<MainPagePopupManager> {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): MainPagePopupManager {
        // Lookup is deferred until invoke, so the component's Koin scope is only reached when the
        // manager is first needed.
        return callbacks.getKoinScope().get(MainPagePopupManager::class, qualifier, function)
    }
}
