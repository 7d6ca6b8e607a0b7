/*
 * Exposes the member auth status as a flow through invoke.
 */
package com.privovio.superdaytraderk.repositoryusecase.auth

import kotlinx.coroutines.flow.Flow

interface GetAuthStatusUseCase {
    operator fun invoke(): Flow<MemberAuthStatus>
}
