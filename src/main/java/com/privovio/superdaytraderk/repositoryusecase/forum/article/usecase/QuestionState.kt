/*
 * Holds a question's point total, best-answer article id and interest count.
 */
package com.privovio.superdaytraderk.repositoryusecase.forum.article.usecase

data class QuestionState(
    val totalPoint: Int,
    val bestAnswerArticleId: Long,
    val interestedCount: Int,
) {
    /**
     * 是否已解決
     */
    val hasSolution: Boolean
        get() = bestAnswerArticleId != NO_BEST_ANSWER
            && bestAnswerArticleId != BEST_ANSWER_NOT_SETTLE

    companion object {
        /**
         * hasSolution is false for this id and for 0; any other id, such as 42, counts as solved.
         */
        private const val BEST_ANSWER_NOT_SETTLE = -1L
        private const val NO_BEST_ANSWER = 0L
    }
}
