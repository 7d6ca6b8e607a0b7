package com.privovio.cunstomgroup.di

import com.privovio.cunstomgroup.view.addstock.AddStockViewModel
import com.privovio.cunstomgroup.viewmodel.CustomGroupOperationViewModel
import com.privovio.cunstomgroup.viewmodel.EditCustomGroupViewModel
import com.privovio.cunstomgroup.viewmodel.SearchViewModel
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module
import org.koin.core.registry.ScopeRegistry
import kotlin.reflect.KClass

// Registers the custom group view models as factories.
internal object CustomGroupViewModelModulesLambda : Function1<Module, Unit> {
    /**
     * All four view models are factories, so each lookup returns a new instance that Koin keeps no
     * reference to.
     */
    override fun invoke(module: Module): Unit {
        val operationFunction = CustomGroupOperationViewModelDefinition
        val operationScope = ScopeRegistry.rootScopeQualifier
        val operationKind = Kind.Factory
        val operationSecondaryTypes = emptyList<KClass<*>>()
        val operationBean = BeanDefinition<Any?>(operationScope, CustomGroupOperationViewModel::class, null, operationFunction, operationKind, operationSecondaryTypes)
        val operationDefinition = operationBean
        val operationFactory = FactoryInstanceFactory<Any?>(operationDefinition)
        module.indexPrimaryType(operationFactory)
        Pair<Module, FactoryInstanceFactory<Any?>>(module, operationFactory)
        val searchFunction = SearchViewModelDefinition
        val searchScope = ScopeRegistry.rootScopeQualifier
        val searchKind = Kind.Factory
        val searchSecondaryTypes = emptyList<KClass<*>>()
        val searchBean = BeanDefinition<Any?>(searchScope, SearchViewModel::class, null, searchFunction, searchKind, searchSecondaryTypes)
        val searchDefinition = searchBean
        val searchFactory = FactoryInstanceFactory<Any?>(searchDefinition)
        module.indexPrimaryType(searchFactory)
        Pair<Module, FactoryInstanceFactory<Any?>>(module, searchFactory)
        // Unlike the others, this builder reads call-site parameters by position, so callers must
        // pass them in the order it expects.
        val addStockFunction = AddStockViewModelLambda
        val addStockScope = ScopeRegistry.rootScopeQualifier
        val addStockKind = Kind.Factory
        val addStockSecondaryTypes = emptyList<KClass<*>>()
        val addStockBean = BeanDefinition<Any?>(addStockScope, AddStockViewModel::class, null, addStockFunction, addStockKind, addStockSecondaryTypes)
        val addStockDefinition = addStockBean
        val addStockFactory = FactoryInstanceFactory<Any?>(addStockDefinition)
        module.indexPrimaryType(addStockFactory)
        Pair<Module, FactoryInstanceFactory<Any?>>(module, addStockFactory)
        val editFunction = EditCustomGroupViewModelDefinition
        val editScope = ScopeRegistry.rootScopeQualifier
        val editKind = Kind.Factory
        val editSecondaryTypes = emptyList<KClass<*>>()
        val editBean = BeanDefinition<Any?>(editScope, EditCustomGroupViewModel::class, null, editFunction, editKind, editSecondaryTypes)
        val editDefinition = editBean
        val editFactory = FactoryInstanceFactory<Any?>(editDefinition)
        module.indexPrimaryType(editFactory)
        Pair<Module, FactoryInstanceFactory<Any?>>(module, editFactory)
    }
}
