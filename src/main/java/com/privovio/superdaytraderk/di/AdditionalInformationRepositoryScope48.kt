/*
 * Makes the repository a scoped definition of the scope block it receives. It builds a Scoped
 * BeanDefinition around the bean function, indexes a scoped factory for it in the block's module,
 * and attaches the close callback to that definition.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.onClose

// Registers the repository as a scoped definition with a close callback.
@OptIn(KoinInternalApi::class)
public class AdditionalInformationRepositoryScope48(
    private val qualifier: Qualifier?,
    private val beanFunction: Function2<Scope, ParametersHolder, com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository>,
    private val onCloseCallback: Function1<com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository?, Unit>,
) : Function1<ScopeDSL, Unit> {
    override fun invoke(scopeDsl: ScopeDSL) {
        // Using the block's scopeQualifier keeps the definition inside this scope. The empty
        // secondary types list restricts resolution to AdditionalInformationRepository alone.
        val definition = BeanDefinition(
            scopeQualifier = scopeDsl.scopeQualifier,
            primaryType = AdditionalInformationRepository::class,
            qualifier = qualifier,
            definition = beanFunction,
            kind = Kind.Scoped,
            secondaryTypes = emptyList(),
        )
        // Each scope instance gets its own cached repository from this factory, created on first
        // request.
        val factory = ScopedInstanceFactory(definition)
        scopeDsl.module.indexPrimaryType(factory)
        // onClose records the callback on the definition shared with the indexed factory. Koin
        // calls it with the held instance, possibly null, when that scope closes. The pair is
        // discarded.
        Pair(scopeDsl.module, factory).onClose(onCloseCallback)
    }
}
