/*
 * Koin module for phone binding. Both use cases are factories, so each injection builds a new one
 * over the CellphoneWeb resolved from another loaded module. VerifyViewModel receives a
 * BindCellphoneUseCase from here.
 */
package com.privovio.community_white_list.di

import com.privovio.community_white_list.usecase.BindCellphoneUseCase
import com.privovio.community_white_list.usecase.WhiteListInspectorChainUseCase
import com.privovio.community_white_list.view.BindCellPhoneViewModel
import com.privovio.community_white_list.view.VerifyViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * 社群白名單（綁定手機）的 Koin 模組（需要 backend2 的模組）
 */
val communityWhiteListModule = module {
    factory { BindCellphoneUseCase(get()) }
    factory { WhiteListInspectorChainUseCase(get()) }
    viewModel { BindCellPhoneViewModel() }
    viewModel { VerifyViewModel(get()) }
}
