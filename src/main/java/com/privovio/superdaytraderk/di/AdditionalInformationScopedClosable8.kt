/*
 * Adds one scoped AdditionalInformationRepository definition to a Koin scope block and attaches
 * onClose. Each scope instance then builds its own repository and hands it to the callback when
 * that scope closes.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.ScopeDSL
import org.koin.dsl.onClose

class AdditionalInformationScopedClosable8(
    private val qualifier: Qualifier,
    private val definition: Definition<AdditionalInformationRepository>,
    private val onClose: (AdditionalInformationRepository?) -> Unit
) : Function1<ScopeDSL, Unit> {
override fun invoke(scopedDSL: ScopeDSL) {
    // Kind.Scoped with an empty secondary-type list means the definition is found only as
    // AdditionalInformationRepository under this qualifier.
    val beanDefinition = BeanDefinition<AdditionalInformationRepository>(scopedDSL.scopeQualifier, AdditionalInformationRepository::class, qualifier, definition, Kind.Scoped, emptyList())
    val factory = ScopedInstanceFactory(beanDefinition)
    // Without this indexing step, lookups by type and qualifier would never reach this factory.
    scopedDSL.module.indexPrimaryType(factory)
    Pair(scopedDSL.module, factory).onClose(onClose)
}
}
