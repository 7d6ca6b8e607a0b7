/*
 * Passes every call straight through to the wrapped ReportRepository and returns that Result
 * untouched, so a subclass can override single calls.
 */
package com.privovio.forum.core.repositories.reports

open class WrappedReportRepository(
    private val original: ReportRepository,
): ReportRepository {
    override suspend fun deleteArticleReport(articleId: Long): Result<Unit> {
        return original.deleteArticleReport(articleId)
    }

    /**
     * Passes both ids through in the same order, with no check here that the comment belongs to
     * the article.
     */
    override suspend fun deleteCommentReport(articleId: Long, commentId: Long): Result<Unit> {
        return original.deleteCommentReport(articleId, commentId)
    }

    override suspend fun reportArticle(articleId: Long, reportType: Int): Result<Unit> {
        return original.reportArticle(articleId, reportType)
    }

    override suspend fun reportComment(commentId: String, reportType: Int): Result<Unit> {
        return original.reportComment(commentId, reportType)
    }

}
