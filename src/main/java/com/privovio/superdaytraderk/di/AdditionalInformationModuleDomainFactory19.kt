/*
 * Functions as a Koin creation lambda that forwards each request to domainScope rather than
 * constructing an instance.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Resolves the repository from the shared domain scope.
class AdditionalInformationModuleDomainFactory19(
  private val qualifier: Qualifier?,
) : Function2<Scope, ParametersHolder, Any?> {
  /**
   * This ignores the calling scope and its parameters, and the result is returned untyped as Any?.
   */
  override final operator fun invoke(scope: Scope, parameters: ParametersHolder): Any? = domainScope.get<AdditionalInformationRepository>(qualifier, null)
}
