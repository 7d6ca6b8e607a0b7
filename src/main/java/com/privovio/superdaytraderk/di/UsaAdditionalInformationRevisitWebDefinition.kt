/*
 * Supplies the additional information revisit web client for Koin, giving it the backend settings
 * registered under BACKEND2_SETTING and a revisit service.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWebImpl
import com.privovio.backend2.base.di.BACKEND2_SETTING
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UsaAdditionalInformationRevisitWebDefinition : (Scope, ParametersHolder) -> AdditionalInformationRevisitWeb {
    override fun invoke(scope: Scope, h: ParametersHolder): AdditionalInformationRevisitWeb {
        // The service is looked up by its type alone, with no qualifier, so an unqualified binding
        // of that type must be visible from this scope.
        return AdditionalInformationRevisitWebImpl(
            setting = scope.get(qualifier = BACKEND2_SETTING),
            additionalInformationRevisitService = scope.get()
        )
    }
}
