/*
 * Resolves a Dtno24366262Repository from domainScope instead of from the scope Koin hands to the
 * definition.
 */
package com.privovio.superdaytraderk.di

import com.privovio.publicfeature.dtno.dtno24366262.Dtno24366262Repository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class Dtno24366262Factory(private val qualifier: Qualifier?) :
    Function2<Scope, ParametersHolder, Dtno24366262Repository> {
    override fun invoke(_scope: Scope, parameters: ParametersHolder): Dtno24366262Repository {
        // Parameters from the caller are not forwarded, and the type argument to get is inferred
        // from the return type.
        return domainScope.get(qualifier = qualifier, parameters = null)
    }
}
