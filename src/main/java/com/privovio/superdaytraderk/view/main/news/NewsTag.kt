/*
 * Parcelable tag variants, each with a default first tag index and, except Note, a caller-given
 * second index.
 */
package com.privovio.superdaytraderk.view.main.news

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class NewsTag: Parcelable {
    /**
     * Limits tag positions to four values, with index holding the matching integer 0 to 3.
     */
    enum class NewsTagIndex(val index: Int) {
        Index0(0),
        Index1(1),
        Index2(2),
        Index3(3),
    }

    /**
     * The default first indices differ per subclass: Index1 here, Index0, Index2, Index3 below.
     */
    @Parcelize
    data class DailyHeadline(
        val secondTagIndex: NewsTagIndex,
        val firstTagIndex: NewsTagIndex = NewsTagIndex.Index1,
    ): NewsTag()

    @Parcelize
    data class DayTrendKArticle(
        val secondTagIndex: NewsTagIndex,
        val firstTagIndex: NewsTagIndex = NewsTagIndex.Index0,
    ): NewsTag()

    @Parcelize
    data class NewsForum(
        val secondTagIndex: NewsTagIndex,
        val firstTagIndex: NewsTagIndex = NewsTagIndex.Index2,
    ): NewsTag()

    /**
     * Note takes no second index, so only its first one is stored.
     */
    @Parcelize
    data class Note(
        val firstTagIndex: NewsTagIndex = NewsTagIndex.Index3,
    ): NewsTag()

}
