/*
 * Reports whether a thrown error is a RequestFailedException, matching subclasses too.
 */
package com.privovio.superdaytraderk.view.main

import com.privovio.superdaytraderk.internal.RequestFailedException

suspend fun Throwable.isRequestFailed() = this is RequestFailedException
