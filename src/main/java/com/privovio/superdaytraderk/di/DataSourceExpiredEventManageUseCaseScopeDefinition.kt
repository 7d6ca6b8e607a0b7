/*
 * Registers DataSourceExpiredEventManageUseCase as a scoped bean in a Koin scope block. It pairs
 * the supplied qualifier and definition with the block's scope qualifier, then indexes the wrapped
 * definition in that block's module.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.additionalinformation.common.expired.DataSourceExpiredEventManageUseCase
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL

internal class DataSourceExpiredEventManageUseCaseScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Definition<Any>,
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scope: ScopeDSL) {
        // Kind.Scoped keeps one instance per scope instance. Leaving secondaryTypes empty means it
        // cannot be resolved by any supertype.
        val def = BeanDefinition(
            scopeQualifier = scope.scopeQualifier,
            primaryType = DataSourceExpiredEventManageUseCase::class,
            qualifier = qualifier,
            definition = definition,
            kind = Kind.Scoped,
            secondaryTypes = listOf(),
        )
        // The module keys this entry by type, qualifier and scope qualifier.
        scope.module.indexPrimaryType(ScopedInstanceFactory(def))
    }
}
