package com.privovio.superdaytraderk.repositoryusecase

/**
 * Where a screen's fetch stands: not started, running, done, or failed with its cause.
 */
sealed class WorkingState {
    object Pending : WorkingState()
    object Loading : WorkingState()
    object Finished : WorkingState()
    data class Error(val message: String, val throwable: Throwable) : WorkingState()
}
