/*
 * Checks that the Wrapped repositories pass calls straight through to the repository they wrap. A
 * recording report repository answers every call with its own Result. The test then asserts that
 * the wrapper made the same calls, with the same arguments and in the same order, and returned
 * those exact results. A second test checks that the comment wrapper sends create with a Long id
 * to the article overload, not the reply overload.
 */
package com.privovio.forum.core.repositories

import com.privovio.forum.core.repositories.comments.CommentRepository
import com.privovio.forum.core.repositories.comments.WrappedCommentRepository
import com.privovio.forum.core.repositories.reports.ReportRepository
import com.privovio.forum.core.repositories.reports.WrappedReportRepository
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class WrappedReportRepositoryTest {

    /** The SDK's repository as a test double: records each call and answers with a result of its own. */
    private class RecordingReportRepository : ReportRepository {
        val calls = mutableListOf<String>()
        val results = mutableListOf<Result<Unit>>()

        /**
         * Numbers the calls so that odd-numbered ones succeed and even-numbered ones fail. In the
         * test below, reportArticle (call 1) succeeds, reportComment (call 2) fails,
         * deleteArticleReport (call 3) succeeds and deleteCommentReport (call 4) fails.
         */
        private fun answer(call: String): Result<Unit> {
            calls += call
            // A failure carries an exception made here and compared by identity. The results check
            // below therefore passes only if the wrapper hands back that same exception.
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

        // Each of the four methods is called once, so both kinds of Result pass through the
        // wrapper.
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
        // Result equality compares the wrapped value or the exception. A wrapper that rebuilt or
        // rethrew a failure would not match here.
        assertEquals(original.results, returned)
    }

    @Test
    fun aCommentOnAnArticleIsCreatedOnTheArticle() = runBlocking {
        // A dynamic proxy whose every method throws with that method's name. Any member the
        // wrapper reaches other than the two overrides below fails the test.
        val others = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CommentRepository::class.java)) { _, method, _ ->
            error(method.name)
        } as CommentRepository
        // Delegates all of CommentRepository to the throwing proxy, except the two create
        // overloads.
        val original = object : CommentRepository by others {
            override suspend fun create(articleId: Long, content: String, imageUris: List<String>) = Result.success("article $articleId")
            override suspend fun create(parentCommentId: String, content: String, imageUris: List<String>) = Result.success("reply to $parentCommentId")
        }

        // Passes 42L, so a result of "article 42" shows the Long overload ran, while "reply to 42"
        // would show the String overload.
        assertEquals(Result.success("article 42"), WrappedCommentRepository(original).create(42L, "好文", emptyList()))
    }
}
