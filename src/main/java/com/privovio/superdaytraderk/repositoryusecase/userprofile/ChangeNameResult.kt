/*
 * Outcome of a name change: either success, or a failure that carries the causing throwable.
 */
package com.privovio.superdaytraderk.repositoryusecase.userprofile

sealed class ChangeNameResult {
    object Success : ChangeNameResult()
    class Failure(val throwable: Throwable): ChangeNameResult()
}
