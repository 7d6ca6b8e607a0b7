/*
 * Refreshes the member auth status through the repository, optionally clearing its cache first,
 * and reduces the outcome to success or the repository's own failure.
 */
package com.privovio.superdaytraderk.repositoryusecase.auth

/**
 * RefreshAuthStatusUseCaseImpl
 * 更新 User Vip status
 */
class RefreshAuthStatusUseCaseImpl(
    private val repository: AuthStatusRepository
) : RefreshAuthStatusUseCase {

    override suspend operator fun invoke(skipCache: Boolean): Result<Unit> {
        // Clearing before getAuth makes that call skip any cached status.
        if (skipCache) {
            repository.clearCache()
        }
        val statusResult = repository.getAuth()
        return if (statusResult.isSuccess) {
            val status = statusResult.getOrNull() as MemberAuthStatus
            Result.success(Unit)
        } else {
            // The same throwable is passed on, so callers see the repository's original error.
            val throwable = statusResult.exceptionOrNull() as Throwable
            Result.failure(throwable)
        }
    }
}
