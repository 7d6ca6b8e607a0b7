/*
 * Koin definition that builds an ArticleViewModel from two positional parameters: the Long at
 * index 0 becomes articleId and the Boolean at index 1 picks which SingleArticleUseCase to inject.
 * All other dependencies are resolved from the container.
 */
package com.privovio.superdaytraderk.di

import com.privovio.superdaytraderk.repositoryusecase.forum.singlearticle.SingleArticleUseCase
import com.privovio.superdaytraderk.view.forum.article.ArticleViewModel
import org.koin.core.definition.Definition

/**
 * 單篇文章 ViewModel
 */
internal val ArticleViewModelDefinition: Definition<ArticleViewModel> =
    {
        val channelId = it.elementAt<Long>(0, Long::class)
        val isOp = it.elementAt<Boolean>(1, Boolean::class)
        // 依參數決定取得 V2 版本或預設的單篇文章 UseCase
        val sauc: SingleArticleUseCase = when (isOp) {
            // When isOp is true, the binding under the SingleArticleUseCaseV2 qualifier is used;
            // false falls through to the unqualified binding.
            true -> get(qualifier = SingleArticleUseCaseV2)
            else -> get()
        }
        ArticleViewModel(
            articleId = channelId,
            application = get(),
            singleArticleUseCase = sauc,
            replyArticleUseCase = get(),
            channelOperationUseCase = get(),
            articleOperationUseCase = get(),
            sendUsSuggestionUseCase = get(),
            postAbilityUseCase = get()
        )
    }
