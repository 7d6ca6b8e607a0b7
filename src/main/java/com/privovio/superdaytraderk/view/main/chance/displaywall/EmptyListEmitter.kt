/*
 * Emits one empty mediator list into whatever collector it is given, in the shape of a suspend
 * (FlowCollector) -> Unit block.
 */
package com.privovio.superdaytraderk.view.main.chance.displaywall

import kotlinx.coroutines.flow.FlowCollector

private class EmptyListEmitter :
    suspend (FlowCollector<List<ChanceDisplayWallMediator>>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<List<ChanceDisplayWallMediator>>) {
        collector.emit(emptyList())
    }
}
