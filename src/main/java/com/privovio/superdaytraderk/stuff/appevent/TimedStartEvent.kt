/*
 * Wraps a TimedEvent as an AppEvent that logging sinks treat as a timed start.
 */
package com.privovio.superdaytraderk.stuff.appevent

class TimedStartEvent(
        private val ev: TimedEvent
) : AppEvent {
    override val eventName: String
        get() = ev.eventName
    override val paramMap: Map<String, String>?
        get() = ev.paramMap
}
