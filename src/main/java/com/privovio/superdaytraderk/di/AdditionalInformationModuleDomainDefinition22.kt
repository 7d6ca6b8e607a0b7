/*
 * Declares a Scoped repository binding inside the ScopeDSL block it is called on. The
 * BeanDefinition takes its scope qualifier from that block and its qualifier and creation lambda
 * from the constructor. The module indexes a ScopedInstanceFactory built on it, and the stored
 * onClose callback is attached.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.onClose

class AdditionalInformationModuleDomainDefinition22(
  private val qualifier: Qualifier?,
  private val definition: (Scope.(ParametersHolder) -> AdditionalInformationRepository),
  private val onClose: (AdditionalInformationRepository?) -> Unit,
) : Function1<ScopeDSL, Unit> {
  override final operator fun invoke(scope: ScopeDSL): Unit {
    // With Kind.Scoped, each scope instance gets its own repository rather than sharing one
    // singleton.
    val beanDefinition = BeanDefinition<AdditionalInformationRepository>(
        scopeQualifier = scope.scopeQualifier,
        qualifier = qualifier,
        kind = Kind.Scoped,
        definition = definition
        ,primaryType = AdditionalInformationRepository::class)
    val factory = ScopedInstanceFactory<AdditionalInformationRepository>(beanDefinition)
    // The factory is indexed with the definition's primary type and both qualifiers as its key.
    scope.module.indexPrimaryType(factory)
    // onClose gets the repository this scope held, which may be null.
    Pair(scope.module, factory).onClose(onClose)
  }
}
