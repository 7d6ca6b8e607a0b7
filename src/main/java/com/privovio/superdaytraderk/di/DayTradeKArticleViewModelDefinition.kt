package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.news.daytradekarticle.DayTradeKArticleViewModel
import org.koin.core.definition.Definition

/**
 * 短線K 文章列表 ViewModel
 */
internal val DayTradeKArticleViewModelDefinition: Definition<DayTradeKArticleViewModel> =
    {
        DayTradeKArticleViewModel(
            forumListUseCase = get(),
            articleOperationUseCase = get(),
            userModifyRepository = get()
        )
    }
