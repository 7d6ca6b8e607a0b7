/*
 * Groups a question's point total, best-answer article id and interested count; EMPTY is all
 * zeros.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.article.repository

data class QuestionState(
    val totalPoint: Int,
    val bestAnswerArticleId: Long,
    val interestedCount: Int
) {
    companion object {
        val EMPTY by lazy { QuestionState(0, 0, 0) }
    }
}
