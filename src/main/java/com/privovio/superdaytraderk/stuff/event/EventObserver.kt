package com.privovio.superdaytraderk.stuff.event

import androidx.lifecycle.Observer

class EventObserver<T>(
		private val onEventUnhandledContent: (T) -> Unit
) : Observer<Event<T>> {
	override fun onChanged(event: Event<T>) {
		// Events already read are ignored, so each content reaches the callback once.
		event?.eventIfNotHandled?.let {
			onEventUnhandledContent(it)
		}
	}
}
