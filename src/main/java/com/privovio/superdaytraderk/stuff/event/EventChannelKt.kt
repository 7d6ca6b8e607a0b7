@file:JvmName("EventChannelKt")

package com.privovio.superdaytraderk.stuff.event

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel

/**
 *A [Channel] that send by one and handle each event once.
 *Note: 單次單一狀態容器.
 */
fun <E> eventChannel(
	capacity: Int = 16,
	onBufferOverflow: BufferOverflow = BufferOverflow.DROP_OLDEST,
	onUndeliveredElement: ((Event<E>) -> Unit) ?= null
): Channel<Event<E>> = Channel(capacity, onBufferOverflow, onUndeliveredElement)
