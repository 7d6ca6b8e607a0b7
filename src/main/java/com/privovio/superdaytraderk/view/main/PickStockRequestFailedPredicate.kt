/*
 * Tells whether an error is a RequestFailedException, subclasses included.
 */
package com.privovio.superdaytraderk.view.main

import com.privovio.superdaytraderk.internal.RequestFailedException

fun isPickStockRequestFailed(error: Throwable) = error is RequestFailedException
