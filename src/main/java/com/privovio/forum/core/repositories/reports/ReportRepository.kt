// Part of the forum SDK (com.privovio.forum.core): the repository that the SDK implements and
// WrappedReportRepository decorates; only the calls the wrappers name are declared.
package com.privovio.forum.core.repositories.reports

interface ReportRepository {
    suspend fun deleteArticleReport(articleId: Long): Result<Unit>

    suspend fun deleteCommentReport(articleId: Long, commentId: Long): Result<Unit>

    suspend fun reportArticle(articleId: Long, reportType: Int): Result<Unit>

    suspend fun reportComment(commentId: String, reportType: Int): Result<Unit>
}
