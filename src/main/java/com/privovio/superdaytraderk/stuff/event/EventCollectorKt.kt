/*
 * Collects Event wrappers and runs action once per event, skipping events already read elsewhere.
 */
@file:JvmName("EventCollectorKt")

package com.privovio.superdaytraderk.stuff.event

import kotlinx.coroutines.flow.Flow

suspend inline fun <T> Flow<Event<T>>.collectEvent(crossinline action: suspend (value: T) -> Unit) {
	collect { event ->
		event.eventIfNotHandled?.let {
			action(it)
		}
	}
}
