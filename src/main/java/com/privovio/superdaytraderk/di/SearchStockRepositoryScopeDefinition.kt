package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.search.SearchStockRepository
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.ScopedInstanceFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import org.koin.dsl.ScopeDSL

@KoinInternalApi
class SearchStockRepositoryScopeDefinition(
    private val qualifier: Qualifier?,
    private val definition: Function2<Scope, ParametersHolder, SearchStockRepository>
) : Function1<ScopeDSL, Unit> {
    /**
     * Declared Scoped under the DSL's scope qualifier, so each open scope of that kind keeps its
     * own instance; only the exact primary type resolves it.
     */
    override fun invoke(_scopeDSL: ScopeDSL) {
        // scoped indexes the definition under its primary type; without that index entry, lookups
        // by type and qualifier would not find it.
        _scopeDSL.scoped<SearchStockRepository>(this.qualifier) { params -> definition(this, params) }
    }
}
