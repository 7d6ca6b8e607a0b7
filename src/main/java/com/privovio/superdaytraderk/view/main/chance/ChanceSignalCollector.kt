/*
 * Forwards each signal list emitted by the view model to the fragment's showIndexFutureSignal.
 */
package com.privovio.superdaytraderk.view.main.chance

import kotlinx.coroutines.flow.collectLatest

internal suspend fun ChanceFragment.collectSignal() {
    viewModel.signalFlow.collectLatest { signalList ->
        showIndexFutureSignal(signalList)
    }
}
