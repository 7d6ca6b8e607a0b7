/*
 * Implements the suggestion use case by passing the content straight to the repository, adding no
 * validation or extra steps.
 */
package com.privovio.superdaytraderk.repositoryusecase.suggestion

import io.reactivex.Completable

/**
 * 送出使用者建議 UseCase
 * @param sendUsSuggestionRepository SendUsSuggestion Repository
 */
class SendUsSuggestionUseCaseImpl(
    private val sendUsSuggestionRepository: SendUsSuggestionRepository
) : SendUsSuggestionUseCase {

    override fun invoke(content: String): Completable {
        return sendUsSuggestionRepository.sendSuggestion(content)
    }
}
