/*
 * Supplies AdditionalInformationRevisitWeb to a Koin factory slot by looking it up in domainScope
 * under the stored qualifier.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/** Resolves the instance from the domain scope, not from the requesting scope. */
class AdditionalInformationRevisitWebFactory(
  private val qualifier: Qualifier?,
) : Function2<Scope, ParametersHolder, AdditionalInformationRevisitWeb> {
  /**
   * Scope and parameters are ignored, and passing null parameters means injection-time arguments
   * never reach the lookup.
   */
  override operator fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRevisitWeb =
    domainScope.get(AdditionalInformationRevisitWeb::class, qualifier, null)
}
