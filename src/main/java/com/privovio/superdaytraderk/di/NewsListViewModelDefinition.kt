package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.view.news.list.NewsListViewModel
import org.koin.core.definition.Definition

/**
 * 最新消息列表 ViewModel
 */
internal val NewsListViewModelDefinition: Definition<NewsListViewModel> =
    {
        NewsListViewModel(
            oceanArticleUseCase = get(),
            newsListUseCase = get()
        )
    }
