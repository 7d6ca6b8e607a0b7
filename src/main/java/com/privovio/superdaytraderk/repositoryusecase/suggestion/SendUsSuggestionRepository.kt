package com.privovio.superdaytraderk.repositoryusecase.suggestion

import io.reactivex.Completable

/**
 * SendUsSuggestion Repository
 */
interface SendUsSuggestionRepository {

    /**
     * 送出使用者建議
     *
     * @param content 內容
     * @return Completable
     */
    fun sendSuggestion(content: String): Completable
}
