/*
 * Builds BlocklistUseCaseImpl for Koin from the block-by-user and block-user repositories found in
 * the scope.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.blocklist.BlocklistUseCase
import com.privovio.superdaytraderk.repositoryusecase.blocklist.BlocklistUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Factory for create [BlocklistUseCase].
 */
internal object BlocklistUseCaseFactory: (Scope, ParametersHolder) -> BlocklistUseCase {

    override fun invoke(domainScoped: Scope, it: ParametersHolder): BlocklistUseCase {
        // Each get() infers its type from the named constructor parameter. Changing a parameter
        // type changes which definition Koin must supply, and resolution throws if none exists.
        return BlocklistUseCaseImpl(
            blockByUserRepository = domainScoped.get(),
            blockUserRepository = domainScoped.get()
        )
    }
}
