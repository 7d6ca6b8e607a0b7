/*
 * True only when the throwable is a RequestFailedException or a subclass of it.
 */
package com.privovio.superdaytraderk.view.main

import com.privovio.superdaytraderk.internal.RequestFailedException

suspend fun Throwable.isRequestFailedForCustomGroup() = this is RequestFailedException
