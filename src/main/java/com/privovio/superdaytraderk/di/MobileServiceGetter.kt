package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.backendlib.mobileservice.MobileService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the instance from the shared domain scope instead of the calling scope.
internal class MobileServiceGetter(private val qualifier: Qualifier?) : (Scope, ParametersHolder) -> MobileService {
    override fun invoke(
        scope: Scope,
        it: ParametersHolder
    ): MobileService {
        // The calling scope and its parameters are ignored, so lookup always goes to domainScope
        // with this qualifier only.
        return domainScope.get(
            MobileService::class,
            qualifier,
            null
        )
    }
}
