/*
 * Pushes each computed chart state into the view model's chart state flow, suspending until emit
 * returns.
 */
package com.privovio.superdaytraderk.view.main.chance

internal class ChartStateEmitter(
    private val model: ChanceViewModel
) {
    suspend operator fun invoke(state: ChanceChartState) {
        model._chartStateFlow.emit(state)
    }
}
