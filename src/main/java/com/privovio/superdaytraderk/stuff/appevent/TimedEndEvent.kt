package com.privovio.superdaytraderk.stuff.appevent

/**
 * Marks a TimedEvent as a timer end; it closes the timer that [TimedStartEvent] opened under the
 * same name.
 */
class TimedEndEvent(
        private val ev: TimedEvent
) : AppEvent {
    override val eventName: String
        get() = ev.eventName
    override val paramMap: Map<String, String>?
        get() = ev.paramMap
}
