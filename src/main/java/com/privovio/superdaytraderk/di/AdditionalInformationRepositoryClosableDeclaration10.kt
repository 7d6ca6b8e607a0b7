/*
 * Applied to a Koin scope block, this registers a scoped AdditionalInformationRepository built by
 * createInstance and hands each built instance to onClose on teardown.
 */
package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.onClose

class AdditionalInformationRepositoryClosableDeclaration10(
    private val qualifier: Qualifier?,
    private val createInstance: (Scope, ParametersHolder) -> AdditionalInformationRepository,
    private val onClose: (AdditionalInformationRepository?) -> Unit,
) : Function1<ScopeDSL, Unit> {
    override operator fun invoke(scope: ScopeDSL) {
        // scoped keeps one instance per open scope; onClose is chained onto that definition and
        // gets a nullable repository.
        scope.scoped(
            qualifier,
            createInstance
        ).onClose(onClose)
    }
}
