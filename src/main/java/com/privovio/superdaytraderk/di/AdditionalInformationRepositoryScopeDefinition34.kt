/*
 * Represents one scoped registration of AdditionalInformationRepository as a (ScopeDSL) -> Unit
 * block, run against a scope declaration's receiver.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.onClose

class AdditionalInformationRepositoryScopeDefinition34(
	private val qualifier: Qualifier?,
	private val definition: (org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder) -> AdditionalInformationRepository,
	private val onCloseAction: (AdditionalInformationRepository?) -> Unit
) : (org.koin.dsl.ScopeDSL) -> Unit {
	override fun invoke(it: org.koin.dsl.ScopeDSL) {
		// Declares definition as scoped under qualifier and chains onClose, so onCloseAction
		// receives the instance when the scope shuts.
		it.scoped(
			qualifier,
			definition,
		) onClose onCloseAction
	}
}
