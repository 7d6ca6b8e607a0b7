package com.privovio.superdaytraderk.view.main

import com.privovio.superdaytraderk.internal.RequestFailedException

/**
 * Check if [Throwable] instance is [RequestFailedException]
 *
 * @return true if [this] is [RequestFailedException]
 */
internal suspend fun Throwable.isRequestFailed(): Boolean {
    // Only this exception type or its subclasses match. A wrapped cause is not inspected.
    return this is RequestFailedException
}
