/*
 * Wraps one Koin registration of ChanceDisplayWallUseCase in an object of function type, so a
 * scope-building block can apply it by calling it with its ScopeDSL.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.chancedisplaywall.ChanceDisplayWallUseCase
import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

/** Registers [ChanceDisplayWallUseCase] as a scoped definition of the given scope. */
class ChanceDisplayWallUseCaseDefinition(
    val qualifier: Qualifier?,
    val definition: Definition<ChanceDisplayWallUseCase>
) : (ScopeDSL) -> Unit {
    override fun invoke(scope: ScopeDSL) {
        // A null qualifier registers the default, unqualified binding for this type.
        scope.scoped<ChanceDisplayWallUseCase>(qualifier, definition)
    }
}
