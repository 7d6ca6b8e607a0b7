package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.main.news.daytradekarticle.single.TrendKSingleArticleViewModel
import org.koin.core.definition.Definition

/**
 * 單篇趨勢K文章 ViewModel
 */
internal val TrendKSingleArticleViewModelDefinition: Definition<TrendKSingleArticleViewModel> =
    {
        val channelId = it.elementAt<Long>(0, Long::class)
        TrendKSingleArticleViewModel(
            articleId = channelId,
            application = get(),
            singleArticleUseCase = get(),
            replyArticleUseCase = get(),
            channelOperationUseCase = get(),
            articleOperationUseCase = get(),
            postAbilityUseCase = get()
        )
    }
