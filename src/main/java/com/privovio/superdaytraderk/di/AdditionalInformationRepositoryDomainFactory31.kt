/*
 * Turns an AdditionalInformationRepository lookup into a (Scope, ParametersHolder) function,
 * usable wherever a definition lambda is accepted.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class AdditionalInformationRepositoryDomainFactory31(
	private val qualifier: Qualifier?
) : (Scope, ParametersHolder) -> AdditionalInformationRepository {
	/**
	 * The lookup always targets domainScope, not the scope passed in, and forwards the qualifier
	 * but not the parameters.
	 */
	override fun invoke(
		scope: Scope,
		parameter: ParametersHolder
	): AdditionalInformationRepository = domainScope.get(AdditionalInformationRepository::class, qualifier, null)
}
