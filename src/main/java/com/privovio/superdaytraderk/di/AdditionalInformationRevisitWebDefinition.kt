/*
 * Supplies Koin with a way to build an AdditionalInformationRevisitWeb. The object itself has the
 * function type (Scope, ParametersHolder), so it can stand wherever a Koin definition lambda is
 * expected.
 */
package com.privovio.superdaytraderk.di

import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitService
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWeb
import com.privovio.backend2.additioninformationrevisit.service.AdditionalInformationRevisitWebImpl
import com.privovio.backend2.base.di.BACKEND2_SETTING
import com.privovio.backend2.base.model.setting.Setting
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AdditionalInformationRevisitWebDefinition: (Scope, ParametersHolder) -> AdditionalInformationRevisitWeb {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AdditionalInformationRevisitWeb {
        // Each call builds a new AdditionalInformationRevisitWebImpl. Both lookups are qualified,
        // so the scope must hold a Setting under BACKEND2_SETTING and a service under
        // usaAdditionalInformationRevisitService, or Koin throws when resolving.
        return AdditionalInformationRevisitWebImpl(
            scope.get<Setting>(qualifier = BACKEND2_SETTING),
            scope.get<AdditionalInformationRevisitService>(qualifier = usaAdditionalInformationRevisitService)
        )
    }
}
