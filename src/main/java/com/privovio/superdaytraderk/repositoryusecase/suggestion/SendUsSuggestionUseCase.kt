/*
 * Entry point, callable as a function, for sending a user suggestion.
 */
package com.privovio.superdaytraderk.repositoryusecase.suggestion

import io.reactivex.Completable

/**
 * SendUsSuggestion UseCase
 */
interface SendUsSuggestionUseCase {

    operator fun invoke(content: String): Completable
}
