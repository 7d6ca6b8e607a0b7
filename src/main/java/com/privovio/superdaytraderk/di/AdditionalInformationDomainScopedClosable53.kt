package com.privovio.superdaytraderk.di

import com.privovio.domain_additionalinformation.repository.AdditionalInformationRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

/**
 * Definition that resolves the repository from the domain scope.
 */
internal fun AdditionalInformationDomainScopedClosable53(qualifier: Qualifier?) = {
        _: Scope, _: ParametersHolder ->
    domainScope.get<AdditionalInformationRepository>(qualifier = qualifier)
}
