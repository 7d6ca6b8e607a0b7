/*
 * Declares a suspendable use case that returns remote configuration as a Result.
 */
package com.ralnebex.usecase.remoteconfig

interface GetRemoteConfigUseCase {
    suspend operator fun invoke(): Result<RemoteConfig>
}
