/*
 * Sends each event to two handlers in fixed order, logging first and then the trial handler, so a
 * throw from logging skips the trial step.
 */
package com.privovio.superdaytraderk.stuff.appevent.usecase

import com.privovio.superdaytraderk.stuff.appevent.AppEvent

class AppEventUseCaseImpl(
        private val logEventUseCase: LogEventUseCase,
        private val trialEventUseCase: TrialEventUseCase
) : AppEventUseCase {

    override fun onEvent(event: AppEvent) {
        logEventUseCase.onEvent(event)
        trialEventUseCase.onEvent(event)
    }
}
