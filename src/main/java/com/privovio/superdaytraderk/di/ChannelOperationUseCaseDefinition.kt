/*
 * Builds the channel operation use case from a channel repository, the user modify repository and
 * a blocklist use case, all resolved from the scope Koin passes in, and hands it back through the
 * ChannelOperationUseCase interface.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.channel.repository.ChannelRepository
import com.privovio.superdaytraderk.repositoryusecase.channel.usecase.ChannelOperationUseCase
import com.privovio.superdaytraderk.repositoryusecase.channel.usecase.ChannelOperationUseCaseImpl
import com.privovio.superdaytraderk.repositoryusecase.usermodify.UserModifyRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelOperationUseCaseDefinition : (Scope, ParametersHolder) -> ChannelOperationUseCase {
    override fun invoke(domainScoped: Scope, parametersHolder: ParametersHolder): ChannelOperationUseCase {
        // blocklistUseCase has no type argument, so its type comes from the matching
        // ChannelOperationUseCaseImpl constructor parameter.
        return ChannelOperationUseCaseImpl(
            channelRepository = domainScoped.get<ChannelRepository>(),
            userModifyRepository = domainScoped.get<UserModifyRepository>(),
            blocklistUseCase = domainScoped.get()
        )
    }
}
