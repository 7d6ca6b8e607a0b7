/*
 * Creates a ChannelRepositoryImpl backed by a mobile service and a user object, both looked up in
 * the scope with types inferred from the constructor parameters, and returns it as
 * ChannelRepository.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.channel.repository.ChannelRepository
import com.privovio.superdaytraderk.repositoryusecase.channel.repository.ChannelRepositoryImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ChannelRepositoryDefinition : (Scope, ParametersHolder) -> ChannelRepository {
    override fun invoke(domainScoped: Scope, parametersHolder: ParametersHolder): ChannelRepository {
        return ChannelRepositoryImpl(
            mobileService = domainScoped.get(),
            user = domainScoped.get()
        )
    }
}
