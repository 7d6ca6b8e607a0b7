/*
 * Returns the repository's auth flow directly and starts no fetch itself.
 */
package com.privovio.superdaytraderk.repositoryusecase.auth

class GetAuthStatusUseCaseImpl(private val repository: AuthStatusRepository) : GetAuthStatusUseCase {

    override fun invoke() = repository.getAuthFlow()
}
