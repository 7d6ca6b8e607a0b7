package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL
import org.koin.dsl.onClose

/**
 * Registers a scoped repository definition together with its close callback.
 */
internal fun AdditionalInformationDomainScopedClosable50(qualifier: Qualifier?,
                                                         factoryDefinition: (Scope, ParametersHolder) -> AdditionalInformationRepository,
                                                         closeCallback: (AdditionalInformationRepository?) -> Unit) = {
        def: ScopeDSL ->
    val ret = def.scoped(
            qualifier = qualifier,
            definition = factoryDefinition
    )
    ret.onClose(closeCallback)
}
