/*
 * Models the four tabs of a news view pager as a closed set of pages. Each page can create its own
 * fragment and can be written to and read back from a Parcel. getDisplays builds the tab list in a
 * fixed order from one NewsParam, and Note is the only page that takes no param. Each page's id
 * comes from its title's hash, so it stays the same across recreation as long as the title text
 * does. The three data classes parcel only their NewsParam, while Note writes a marker int that
 * its creator reads and discards before returning the singleton.
 */
package com.privovio.superdaytraderk.view.main.news

import android.os.Parcel
import android.os.Parcelable
import com.privovio.superdaytraderk.stuff.viewpager.ViewPager2Item
import com.privovio.superdaytraderk.view.main.news.daytradekarticle.DayTradeKArticleFragment
import com.privovio.superdaytraderk.view.main.news.forum.NewsForumFragment
import com.privovio.superdaytraderk.view.main.news.headline.DailyHeadlineFragment
import com.privovio.superdaytraderk.view.main.news.note.NoteListFragment

sealed class NewsPage : ViewPager2Item, Parcelable {

    abstract val eventName: String

    /**
     * String.hashCode is computed from the characters alone, so the id is the same each time. Two
     * pages with equal titles would share an id.
     */
    override val id: Long
        get() = title.hashCode().toLong()

    companion object {
        // The list order is the tab order, and each page's index field (0 to 3) matches its
        // position here. The same param instance goes to every page that takes one.
        fun getDisplays(param: NewsParam): List<NewsPage> {
            return listOf(
                DayTrendKArticle(param),
                DailyHeadline(param),
                NewsForum(param),
                Note
            )
        }
    }

    data class DayTrendKArticle(val param: NewsParam) : NewsPage() {
        val index = 0
        override val eventName: String = "GraphicDynamics"
        override val title = "圖文動態"

        override fun createFragment() = DayTradeKArticleFragment.newInstance(param)

        companion object {
            // @JvmField exposes CREATOR as a static field, which Android needs to find it when
            // unparcelling. createFromParcel reads back the single NewsParam from writeToParcel,
            // and the !! throws if that value came back null.
            @JvmField
            val CREATOR = object : Parcelable.Creator<DayTrendKArticle> {
                override fun createFromParcel(parcel: Parcel) =
                    DayTrendKArticle(parcel.readParcelable(DayTrendKArticle::class.java.classLoader)!!)

                override fun newArray(size: Int): Array<DayTrendKArticle?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(param, flags)
        }
    }

    data class DailyHeadline(val param: NewsParam) : NewsPage() {
        val index = 1
        override val eventName: String = "TodaysHeadLine"
        override val title = "今日頭條"

        override fun createFragment() = DailyHeadlineFragment.newInstance(param)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DailyHeadline> {
                override fun createFromParcel(parcel: Parcel) =
                    DailyHeadline(parcel.readParcelable(DailyHeadline::class.java.classLoader)!!)

                override fun newArray(size: Int): Array<DailyHeadline?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(param, flags)
        }
    }

    data class NewsForum(val param: NewsParam) : NewsPage() {
        val index = 2
        override val eventName: String = "HotForum"
        override val title = "熱門討論"

        override fun createFragment() = NewsForumFragment.newInstance(param)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<NewsForum> {
                override fun createFromParcel(parcel: Parcel) =
                    NewsForum(parcel.readParcelable(NewsForum::class.java.classLoader)!!)

                override fun newArray(size: Int): Array<NewsForum?> = arrayOfNulls(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(param, flags)
        }
    }

    /**
     * Note holds no param, so it is a singleton, and unparcelling hands back the same instance
     * rather than a copy.
     */
    object Note : NewsPage() {
        val index = 3
        override val eventName: String = "InvestmentBlog"
        override val title = "投資誌"

        override fun createFragment(): NoteListFragment = NoteListFragment.newInstance()

        @JvmField
        val CREATOR = object : Parcelable.Creator<Note> {
            override fun createFromParcel(parcel: Parcel): Note {
                // This read pairs with writeInt(1) in writeToParcel. It consumes the marker so the
                // parcel position stays aligned with what was written, and the value itself is
                // ignored.
                parcel.readInt()
                return Note
            }

            override fun newArray(size: Int): Array<Note?> = arrayOfNulls(size)
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            // Writes a marker int so Note still puts data in the parcel. The value does not
            // matter, because createFromParcel only skips it.
            out.writeInt(1)
        }
    }
}
