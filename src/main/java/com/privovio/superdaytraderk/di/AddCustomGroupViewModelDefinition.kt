/*
 * Koin factory that builds AddCustomGroupViewModel from strings the caller passes plus two
 * dependencies Koin resolves.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.addtocustomgroup.AddCustomGroupViewModel
import org.koin.core.definition.Definition

/**
 * Injection parameters bind by position, so the stock id must come first and the stock name
 * second.
 */
internal val AddCustomGroupViewModelDefinition: Definition<AddCustomGroupViewModel> = { (stockId: String, stockName: String) ->
    AddCustomGroupViewModel(
        stockId,
        stockName,
        get(),
        get()
    )
}
