/*
 * Produces the ViewModelProvider.Factory that createViewModelLazy asks for, handing creation to
 * Koin so VideoViewModel comes from the definition under the given qualifier with the fragment's
 * parameters. Both lambdas are only called inside invoke, when the view model is first accessed.
 */
package com.privovio.community.page.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.getViewModelFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * VideoViewModel 的 factory, 方便將一些參數傳給 viewModel
 */
internal class VideoViewModelFactory(
    private val ownerProducer: () -> ViewModelStoreOwner,
    private val qualifier: Qualifier,
    private val parameters: () -> ParametersHolder,
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {

    @OptIn(KoinInternalApi::class)
    override fun invoke(): ViewModelProvider.Factory {
        // Resolves the definition from the fragment's Koin scope, with the owner produced at this
        // call.
        return getViewModelFactory(
            ownerProducer(),
            VideoViewModel::class,
            qualifier,
            parameters,
            null,
            fragment.getKoinScope()
        )
    }
}
