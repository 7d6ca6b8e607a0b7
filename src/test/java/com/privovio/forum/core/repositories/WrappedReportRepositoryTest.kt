package com.privovio.forum.core.repositories

import com.privovio.forum.core.repositories.reports.ReportRepository
import com.privovio.forum.core.repositories.reports.WrappedReportRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class WrappedReportRepositoryTest {

    /** The SDK's repository as a test double: records each call and answers with a result of its own. */
    private class RecordingReportRepository : ReportRepository {
        val calls = mutableListOf<String>()
        val results = mutableListOf<Result<Unit>>()

        private fun answer(call: String): Result<Unit> {
            calls += call
            val result = if (calls.size % 2 == 0) Result.failure(IllegalStateException(call)) else Result.success(Unit)
            results += result
            return result
        }

        override suspend fun deleteArticleReport(articleId: Long) = answer("deleteArticleReport($articleId)")
        override suspend fun deleteCommentReport(articleId: Long, commentId: Long) = answer("deleteCommentReport($articleId, $commentId)")
        override suspend fun reportArticle(articleId: Long, reportType: Int) = answer("reportArticle($articleId, $reportType)")
        override suspend fun reportComment(commentId: String, reportType: Int) = answer("reportComment($commentId, $reportType)")
    }

    @Test
    fun eachCallAndItsResultPassThroughUnchanged() = runBlocking {
        val original = RecordingReportRepository()
        val wrapped = WrappedReportRepository(original)

        val returned = listOf(
            wrapped.reportArticle(7L, 2),
            wrapped.reportComment("c-9", 3),
            wrapped.deleteArticleReport(7L),
            wrapped.deleteCommentReport(7L, 11L)
        )

        assertEquals(
            listOf("reportArticle(7, 2)", "reportComment(c-9, 3)", "deleteArticleReport(7)", "deleteCommentReport(7, 11)"),
            original.calls
        )
        assertEquals(original.results, returned)
    }
}
