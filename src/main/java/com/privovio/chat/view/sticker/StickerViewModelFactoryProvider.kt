/*
 * Hands out the ViewModelProvider.Factory that creates StickerViewModel through Koin, fitting the
 * factoryProducer slot of createViewModelLazy. On each invoke the owner comes fresh from
 * ownerProducer. Definitions resolve in the given fragment's Koin scope.
 */
package com.privovio.chat.view.sticker

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.privovio.chat.viewmodel.StickerViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * The opt-in is required because getViewModelFactory is marked as Koin internal API.
 */
@OptIn(KoinInternalApi::class)
class StickerViewModelFactoryProvider(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
    private val fragment : Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return getViewModelFactory(
            owner = ownerProducer.invoke(),
            clazz = StickerViewModel::class,
            qualifier = qualifier,
            parameters = parameters,
            scope = fragment.getKoinScope()
        )
    }
}
