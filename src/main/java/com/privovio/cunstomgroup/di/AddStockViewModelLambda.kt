package com.privovio.cunstomgroup.di

import com.privovio.cunstomgroup.view.addstock.AddStockViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Builds the add-stock view model from a String and an Int parameter.
internal object AddStockViewModelLambda : Function2<Scope, ParametersHolder, AddStockViewModel> {
    override fun invoke(scope: Scope, holder: ParametersHolder): AddStockViewModel {
        // Parameters are positional, so the String must be passed first.
        val stringArgument: String = holder.elementAt(0, String::class)
        // Read as a Number, so any numeric type is accepted: a Long 5 becomes 5, and values
        // outside Int range are truncated.
        val intArgument: Int = holder.elementAt<Number>(1, Int::class).toInt()
        return AddStockViewModel(stringArgument, intArgument)
    }
}
