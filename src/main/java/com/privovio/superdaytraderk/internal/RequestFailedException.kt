/*
 * Signals a failed request, with an empty message when none is given.
 */
package com.privovio.superdaytraderk.internal

class RequestFailedException(
    message: String = ""
) : Exception(message)
