/*
 * Turns an incoming deep-link URI into an Android Intent for the matching screen. A caller first
 * resolves the link type string with fromLinkType, then calls getTargetIntent on the constant it
 * gets back, passing the same URI so its query parameters can be read. Constants that read a "tab"
 * parameter turn it into a tag object and pass that tag to a MainActivity factory. An unknown or
 * missing tab falls back to a default tag. Web and Article return null when their required
 * parameter is missing or unusable, so callers must handle a null Intent.
 */
package com.privovio.superdaytraderk.firebase.cloudmessaging

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.privovio.superdaytraderk.view.crm.CrmActivity
import com.privovio.superdaytraderk.view.main.MainActivity
import com.privovio.superdaytraderk.view.main.customgroup.CustomGroupPage
import com.privovio.superdaytraderk.view.main.customgroup.CustomGroupTag
import com.privovio.superdaytraderk.view.main.news.NewsTag
import com.privovio.superdaytraderk.view.main.pickstock.PickStockTag
import com.privovio.superdaytraderk.view.main.pickstock.chip.PickStockChipPage
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.PickStockPriceVolumePage
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bear.PickStockPriceVolumeBearPage
import com.privovio.superdaytraderk.view.main.pickstock.pricevolume.bull.PickStockPriceVolumeBullPage
import com.privovio.superdaytraderk.view.main.pickstock.realtime.PickStockRealtimePage
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bear.PickStockRealtimeBearPage
import com.privovio.superdaytraderk.view.main.pickstock.realtime.bull.PickStockRealtimeBullPage
import com.privovio.superdaytraderk.view.other.OtherActivity

/**
 * Each constant carries the exact linkType string that fromLinkType matches against. The shown
 * keys are all distinct, so a given string can select at most one constant.
 */
enum class DeepLinkPage(val linkType: String) {

    /**
     * Narrows the return type to a non-null Intent and ignores the URI, so any query parameters on
     * a crm link have no effect.
     */
    Crm("crm") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent {
            return CrmActivity.createIntent(context)
        }
    },
    /**
     * A web link only produces an Intent when it carries a "url" parameter.
     */
    Web("1") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            // When "url" is absent the let block is skipped and the method returns null. needlogin
            // is then checked on its own. Under Android's getBooleanQueryParameter, an absent
            // value gives false, "false" or "0" give false, and any other value gives true. For
            // example, ?url=x&needlogin=1 builds RedirectPage.Web(x, true).
            return deepLink.getQueryParameter("url")?.let { url ->
                val needLogin = deepLink.getBooleanQueryParameter("needlogin", false)
                RedirectPage.Web(url, needLogin).getIntent(context)
            }
        }
    },
    /**
     * Ignores the URI and always delegates to the MainActivity factory. Unlike Crm, it keeps the
     * nullable return type.
     */
    ChancePage("2") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            return MainActivity.createChancePageRedirectIntent(context)
        }
    },
    PickStockRealtime("3") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            // toIntOrNull turns an absent value or a non-numeric one such as tab=abc into null,
            // and null lands in the else branch.
            val tabValue = deepLink.getQueryParameter("tab")?.toIntOrNull()
            // Values 1 to 7 select a bull sub-page and 8 to 13 a bear sub-page. The outer page
            // argument always matches the tag subtype (RealtimeBull with Bull, RealtimeBear with
            // Bear). The fallback repeats tab 1, so tab=0, tab=14 and a missing tab all open
            // Strong.
            val pickStockTag = when (tabValue) {
                1 -> PickStockTag.RealtimeBull(
                    PickStockRealtimePage.Bull,
                    PickStockRealtimeBullPage.Strong
                )
                2 -> PickStockTag.RealtimeBull(
                    PickStockRealtimePage.Bull,
                    PickStockRealtimeBullPage.StrongOnOpen
                )
                3 -> PickStockTag.RealtimeBull(
                    PickStockRealtimePage.Bull,
                    PickStockRealtimeBullPage.LongPositiveK
                )
                4 -> PickStockTag.RealtimeBull(
                    PickStockRealtimePage.Bull,
                    PickStockRealtimeBullPage.BigAmplitude
                )
                5 -> PickStockTag.RealtimeBull(
                    PickStockRealtimePage.Bull,
                    PickStockRealtimeBullPage.LimitUp
                )
                6 -> PickStockTag.RealtimeBull(
                    PickStockRealtimePage.Bull,
                    PickStockRealtimeBullPage.LimitUpOnOpen
                )
                7 -> PickStockTag.RealtimeBull(
                    PickStockRealtimePage.Bull,
                    PickStockRealtimeBullPage.LimitDownResume
                )
                // From 8 onward the tag switches to RealtimeBear. If a new bull entry is added, it
                // must not reuse these numbers, or a bear link would silently open a bull page.
                8 -> PickStockTag.RealtimeBear(
                    PickStockRealtimePage.Bear,
                    PickStockRealtimeBearPage.Weak
                )
                9 -> PickStockTag.RealtimeBear(
                    PickStockRealtimePage.Bear,
                    PickStockRealtimeBearPage.WeakOnOpen
                )
                10 -> PickStockTag.RealtimeBear(
                    PickStockRealtimePage.Bear,
                    PickStockRealtimeBearPage.LongNegativeK
                )
                11 -> PickStockTag.RealtimeBear(
                    PickStockRealtimePage.Bear,
                    PickStockRealtimeBearPage.LimitDown
                )
                12 -> PickStockTag.RealtimeBear(
                    PickStockRealtimePage.Bear,
                    PickStockRealtimeBearPage.LimitDownOnOpen
                )
                13 -> PickStockTag.RealtimeBear(
                    PickStockRealtimePage.Bear,
                    PickStockRealtimeBearPage.LimitUpResume
                )
                else -> PickStockTag.RealtimeBull(
                    PickStockRealtimePage.Bull,
                    PickStockRealtimeBullPage.Strong
                )
            }

            // Every path through the when yields a tag, so this factory call is reached for any
            // URI of this link type.
            return MainActivity.createPickStockRealtimeRedirectIntent(context, pickStockTag)
        }
    },
    PickStockPriceVolume("4") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            val tabValue = deepLink.getQueryParameter("tab")?.toIntOrNull()
            // Same scheme as the realtime mapping, but over 1 to 24. Values 1 to 15 give
            // PriceVolumeBull and 16 to 24 give PriceVolumeBear. Anything else, including null,
            // falls back to DealCore, the same result as tab=1.
            val pickStockTag = when (tabValue) {
                1 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.DealCore
                )
                2 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.DayTradeHot
                )
                3 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.BigAmplitude5
                )
                4 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.Strong5
                )
                5 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.Strong10
                )
                6 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.BigPositiveK
                )
                7 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.VolumeBang
                )
                8 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.BollingerStrong
                )
                9 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.MonthMA
                )
                10 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.CrossUpMA
                )
                11 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.LimitUpOnClose
                )
                12 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.LimitUpOnce
                )
                13 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.CrossUp5MA
                )
                14 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.CrossUp20MA
                )
                15 -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.CrossUp60MA
                )
                // Values from 16 onward use PriceVolumeBear together with the Bear page, keeping
                // the tag subtype and page argument paired.
                16 -> PickStockTag.PriceVolumeBear(
                    PickStockPriceVolumePage.Bear,
                    PickStockPriceVolumeBearPage.Weak5
                )
                17 -> PickStockTag.PriceVolumeBear(
                    PickStockPriceVolumePage.Bear,
                    PickStockPriceVolumeBearPage.Weak10
                )
                18 -> PickStockTag.PriceVolumeBear(
                    PickStockPriceVolumePage.Bear,
                    PickStockPriceVolumeBearPage.BigNegativeK
                )
                19 -> PickStockTag.PriceVolumeBear(
                    PickStockPriceVolumePage.Bear,
                    PickStockPriceVolumeBearPage.BollingerWeak
                )
                20 -> PickStockTag.PriceVolumeBear(
                    PickStockPriceVolumePage.Bear,
                    PickStockPriceVolumeBearPage.LimitDownOnClose
                )
                21 -> PickStockTag.PriceVolumeBear(
                    PickStockPriceVolumePage.Bear,
                    PickStockPriceVolumeBearPage.LimitDownOnce
                )
                22 -> PickStockTag.PriceVolumeBear(
                    PickStockPriceVolumePage.Bear,
                    PickStockPriceVolumeBearPage.CrossDown5MA
                )
                23 -> PickStockTag.PriceVolumeBear(
                    PickStockPriceVolumePage.Bear,
                    PickStockPriceVolumeBearPage.CrossDown20MA
                )
                24 -> PickStockTag.PriceVolumeBear(
                    PickStockPriceVolumePage.Bear,
                    PickStockPriceVolumeBearPage.CrossDown60MA
                )
                else -> PickStockTag.PriceVolumeBull(
                    PickStockPriceVolumePage.Bull,
                    PickStockPriceVolumeBullPage.DealCore
                )
            }

            // The method never returns null in practice, because the when above always produces a
            // tag.
            return MainActivity.createPickStockPriceVolumeRedirectIntent(context, pickStockTag)
        }
    },
    PickStockChip("5") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            val tab = deepLink.getQueryParameter("tab")?.toIntOrNull()
            // Tabs 1 to 6 select a chip sub-page one-to-one. Any other value, or no tab at all,
            // opens TomorrowTrade, the same as tab=1.
            val chipTag = when (tab) {
                1 -> PickStockTag.Chip(com.privovio.superdaytraderk.view.main.pickstock.chip.PickStockChipPage.TomorrowTrade)
                2 -> PickStockTag.Chip(com.privovio.superdaytraderk.view.main.pickstock.chip.PickStockChipPage.WarrantBuy)
                3 -> PickStockTag.Chip(com.privovio.superdaytraderk.view.main.pickstock.chip.PickStockChipPage.DealerHedging)
                4 -> PickStockTag.Chip(com.privovio.superdaytraderk.view.main.pickstock.chip.PickStockChipPage.DayTradeVolume)
                5 -> PickStockTag.Chip(com.privovio.superdaytraderk.view.main.pickstock.chip.PickStockChipPage.MainForceBuy)
                6 -> PickStockTag.Chip(com.privovio.superdaytraderk.view.main.pickstock.chip.PickStockChipPage.MainForceSell)
                else -> PickStockTag.Chip(com.privovio.superdaytraderk.view.main.pickstock.chip.PickStockChipPage.TomorrowTrade)
            }

            return MainActivity.createPickStockChipRedirectIntent(context, chipTag)
        }
    },
    CustomGroup("6") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            // This link type reads two independent integers. "tab" picks the page and "function"
            // picks the tag index inside it.
            val tab = deepLink.getQueryParameter("tab")?.toIntOrNull()
            val function = deepLink.getQueryParameter("function")?.toIntOrNull()
            // Only function=2 gives Normal. A missing, non-numeric or any other value gives
            // Choice.
            val customGroupTagIndex = when (function) {
                2 -> CustomGroupTag.CustomGroupTagIndex.Normal
                else -> CustomGroupTag.CustomGroupTagIndex.Choice
            }
            // tab=2 gives Quotation and tab=3 gives Forum. Everything else, including tab=1 or no
            // tab, gives Realtime. For example, ?tab=3&function=2 yields Forum(FORUM, Normal),
            // while ?tab=3 alone yields Forum(FORUM, Choice).
            val customGroupTag = when (tab) {
                2 -> CustomGroupTag.Quotation(CustomGroupPage.QUOTATION, customGroupTagIndex)
                3 -> CustomGroupTag.Forum(CustomGroupPage.FORUM, customGroupTagIndex)
                else -> CustomGroupTag.Realtime(CustomGroupPage.REALTIME, customGroupTagIndex)
            }

            return MainActivity.createCustomGroupRedirectIntent(context, customGroupTag)
        }
    },
    News("8") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            val tagIndex = deepLink.getQueryParameter("tab")?.toIntOrNull()
            // Tabs come in groups per tag type: 1 and 2 give DayTrendKArticle, 3 and 4 give
            // DailyHeadline, and 5 to 7 give NewsForum, with the index counting up from Index0
            // within each group. Tab 8 gives Note, which takes no index. Anything else falls back
            // to the tab=1 result.
            val newsTag = when (tagIndex) {
                1 -> NewsTag.DayTrendKArticle(NewsTag.NewsTagIndex.Index0)
                2 -> NewsTag.DayTrendKArticle(NewsTag.NewsTagIndex.Index1)
                3 -> NewsTag.DailyHeadline(NewsTag.NewsTagIndex.Index0)
                4 -> NewsTag.DailyHeadline(NewsTag.NewsTagIndex.Index1)
                5 -> NewsTag.NewsForum(NewsTag.NewsTagIndex.Index0)
                6 -> NewsTag.NewsForum(NewsTag.NewsTagIndex.Index1)
                7 -> NewsTag.NewsForum(NewsTag.NewsTagIndex.Index2)
                8 -> NewsTag.Note()
                else -> NewsTag.DayTrendKArticle(NewsTag.NewsTagIndex.Index0)
            }

            return MainActivity.createNewRedirectIntent(context, newsTag)
        }
    },
    Article("9") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent? {
            val stockId = deepLink.getQueryParameter("stockID")
            // A missing articleID becomes an empty string via orEmpty, and toLongOrNull turns
            // that, or any non-numeric or out-of-range value, into null.
            val articleId = deepLink.getQueryParameter("articleID").orEmpty().toLongOrNull()
            // A null id skips the let block, so the method returns null instead of building a
            // redirect. Only a value that parses as a Long, such as articleID=123, reaches
            // RedirectPage.Article.
            return articleId?.let { id ->
                val articleIdLong = id
                RedirectPage.Article(articleIdLong).getIntent(context)
            }
        }
    },
    /**
     * Like Crm, it declares a non-null Intent and ignores every query parameter.
     */
    OtherPage("10") {
        override fun getTargetIntent(context: Context, deepLink: Uri): Intent {
            return OtherActivity.createIntent(context)
        }
    },
    /**
     * The semicolon ends the constant list. Kotlin requires it before the abstract member and
     * companion object that follow.
     */
    ;

    /**
     * Every constant must override this method. Crm and OtherPage narrow the result to non-null,
     * and the others keep the nullable type.
     */
    abstract fun getTargetIntent(context: Context, deepLink: Uri): Intent?

    companion object {

        const val LINK_TYPE_KEY = "linkType"

        const val ARTICLE_ID_KEY = "articleId"

        const val ShareTrendKArticleLinkType = "29"

        // Takes the raw link type value and returns the matching constant or null.
        fun fromLinkType(value: String): DeepLinkPage? {
            // Runs a linear, case-sensitive scan over values(), which builds a fresh array on each
            // call, and returns the first constant whose linkType equals the value exactly. For
            // example, "3" gives PickStockRealtime, while "CRM", " 3" or "11" give null.
            return values().find { it.linkType == value }
        }
    }
}
