/*
 * Single entry point through which an app event is handed to a handler.
 */
package com.privovio.superdaytraderk.stuff.appevent.usecase

import com.privovio.superdaytraderk.stuff.appevent.AppEvent

interface AppEventUseCase {
    fun onEvent(event: AppEvent)
}
