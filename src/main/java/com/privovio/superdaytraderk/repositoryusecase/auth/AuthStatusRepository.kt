/*
 * Contract to observe, fetch, set and clear the member auth status and its cache.
 */
package com.privovio.superdaytraderk.repositoryusecase.auth

import kotlinx.coroutines.flow.Flow

interface AuthStatusRepository {
    fun getAuthFlow(): Flow<MemberAuthStatus>
    suspend fun getAuth(): Result<MemberAuthStatus>
    suspend fun setAuth(status: MemberAuthStatus)
    suspend fun clearCache()
}
