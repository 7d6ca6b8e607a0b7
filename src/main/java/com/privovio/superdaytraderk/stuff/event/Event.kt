package com.privovio.superdaytraderk.stuff.event

open class Event<out T>(private val content: T) {
	var hasBeenHandled: Boolean = false
		private set

	/**
	 *Returns the content and prevents its use again.
	 *Note: 取得更新事件內容,並阻擋後續取值.
	 */
	val eventIfNotHandled: T?
		get() {
			// Only the first read returns content; later reads return null. peekEvent ignores the
			// flag.
			return if (hasBeenHandled) {
				null
			} else {
				hasBeenHandled = true
				content
			}
		}

	/**
	 *Returns the content, even if it's already been handled.
	 */
	fun peekEvent(): T = content

}
