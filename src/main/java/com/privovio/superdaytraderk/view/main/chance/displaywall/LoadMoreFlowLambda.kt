/*
 * Each call creates a new shared flow that replays its most recent Unit to new subscribers.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import kotlinx.coroutines.flow.MutableSharedFlow

object LoadMoreFlowLambda : () -> MutableSharedFlow<Unit> {
    override fun invoke(): MutableSharedFlow<Unit> {
        return MutableSharedFlow(replay = 1)
    }
}
