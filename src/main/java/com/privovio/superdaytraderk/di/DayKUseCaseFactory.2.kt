/*
 * Serves DayKUseCase to Koin by discarding the calling scope and parameters and delegating
 * resolution to domainScope, which governs the instance's lifetime.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.k.day.DayKUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class DayKUseCaseFactory(
    private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> DayKUseCase {

    // Resolves the instance from the shared domain scope
    override fun invoke(scope: Scope, parameter: ParametersHolder): DayKUseCase {
        // The null third argument means no parameters reach the definition; a missing match makes
        // Koin throw.
        return domainScope.get(DayKUseCase::class, qualifier, null)
    }
}
