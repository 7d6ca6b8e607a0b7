/*
 * Resolves a Dtno27913984Repository from domainScope instead of from the scope Koin hands to the
 * definition.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.dtno.dtno27913984.Dtno27913984Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class Dtno27913984Factory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Dtno27913984Repository> {
    override fun invoke(_scope: Scope, parameters: ParametersHolder): Dtno27913984Repository {
        // Parameters from the caller are not forwarded, and the type argument to get is inferred
        // from the return type.
        return domainScope.get(qualifier = qualifier, parameters = null)
    }
}
