/*
 * Koin definition that builds a ChanceSharedViewModel, which takes no injected dependencies or
 * parameters.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.chance.ChanceSharedViewModel
import org.koin.core.definition.Definition

val ChanceSharedViewModelDefinition: Definition<ChanceSharedViewModel> = {
    ChanceSharedViewModel()
}
