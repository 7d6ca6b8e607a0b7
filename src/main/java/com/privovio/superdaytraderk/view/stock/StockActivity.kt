/*
 * Shows the detail screen for one stock. It reads the stock id, the action and the signal type
 * from the launch intent, and hands them to three Koin view models. The Compose content stacks a
 * top bar, a quotation block, a chart pager and a trade-detail pager, and each of these collects
 * StateFlows from StockViewModel. A modal bottom sheet wraps the whole screen and is opened only
 * from the chart header's settings callback. After setContent, onCreate registers a back-press
 * callback and logs an entry event, and onDestroy runs the chart cleanup before the superclass
 * teardown.
 */
package com.privovio.superdaytraderk.view.stock

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.with
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.ext.getDayOfWeekChinese
import com.privovio.superdaytraderk.ext.orNaN
import com.privovio.superdaytraderk.ext.toAccountingString
import com.privovio.superdaytraderk.internal.StockSignal
import com.privovio.superdaytraderk.repositoryusecase.stocklabel.UseCaseStockLabel
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.stuff.numberformat.StockCategoryPriceFormatter
import com.privovio.superdaytraderk.ui.theme.colorBgSecondary
import com.privovio.superdaytraderk.ui.theme.colorBull
import com.privovio.superdaytraderk.ui.theme.colorTitle
import com.privovio.superdaytraderk.ui.theme.colorTitleDark
import com.privovio.superdaytraderk.ui.theme.colorUnselect
import com.privovio.superdaytraderk.utils.fixChartMemoryLeaks
import com.privovio.superdaytraderk.utils.getDefaultStockCategory
import com.privovio.superdaytraderk.utils.getSignColor
import com.privovio.superdaytraderk.utils.getSignDrawableRes
import com.privovio.superdaytraderk.utils.getTextDp
import com.privovio.superdaytraderk.view.BaseActivity
import com.privovio.superdaytraderk.view.addtocustomgroup.AddCustomGroupDialogActivity
import com.privovio.superdaytraderk.view.stock.k.CustomImage
import com.privovio.superdaytraderk.view.stock.k.withText
import com.privovio.superdaytraderk.view.stock.orderbook.StockOrderBookViewModel
import com.privovio.superdaytraderk.view.stock.signal.StockSignalViewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * The class opts in to the experimental Material, pager and animation APIs. It needs them for
 * ModalBottomSheetLayout, HorizontalPager and AnimatedContent with the `with` transition.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalPagerApi::class, ExperimentalAnimationApi::class)
class StockActivity : BaseActivity() {

    /**
     * The extra keys are private, so createIntent is the only way callers can build a correctly
     * keyed launch intent.
     */
    companion object {
        private const val ARG_STOCK_ID = "stockId"
        private const val ARG_STOCK_ACTION = "stockAction"
        private const val ARG_SIGNAL_TYPE = "stockSignal"
        private const val ARG_FROM = "from"
        /**
         * Only stockId is required. Leaving out the other arguments gives a CheckItOut order-book
         * view, the All signal type and the "notDefine" source, and logEvent ignores that source.
         */
        fun createIntent(
            context: Context,
            stockId: String,
            action: StockAction = StockAction.CheckItOut,
            type: StockSignalType = StockSignalType.All,
            from: String = "notDefine"
        ): Intent {
            // putExtra picks its overload from the argument type. The property readers below read
            // action and type back as Parcelable, and they fall back to the defaults if either
            // extra is missing or has another type.
            return Intent(context, StockActivity::class.java)
                .putExtra(ARG_STOCK_ID, stockId)
                .putExtra(ARG_STOCK_ACTION, action)
                .putExtra(ARG_SIGNAL_TYPE, type)
                .putExtra(ARG_FROM, from)
        }
    }

    /**
     * This property is lazy, so the intent is read on first access. A missing extra gives an empty
     * id rather than null, and that empty id is what reaches the view models.
     */
    internal val stockId: String by lazy {
        intent?.getStringExtra(ARG_STOCK_ID).orEmpty()
    }

    /**
     * The safe cast with an elvis default means a wrong or missing extra never throws here. It
     * quietly becomes CheckItOut.
     */
    private val action: StockAction by lazy {
        (intent?.getParcelableExtra<Parcelable>(ARG_STOCK_ACTION) as? StockAction) ?: StockAction.CheckItOut
    }
    /**
     * The same fallback applies here: a missing or mistyped extra becomes StockSignalType.All.
     */
    private val signalType: StockSignalType by lazy {
        (intent?.getParcelableExtra<Parcelable>(ARG_SIGNAL_TYPE) as? StockSignalType) ?: StockSignalType.All
    }
    /**
     * Koin builds the view model on first access and passes stockId and signalType as its
     * parameters. This first access triggers the lazy reads above.
     */
    internal val viewModel: StockViewModel by viewModel { parametersOf(stockId, signalType) }
    /**
     * The order-book view model needs only the stock id.
     */
    internal val orderBookViewModel: StockOrderBookViewModel by viewModel { parametersOf(stockId) }
    /**
     * The signal view model also takes the action, so a non-CheckItOut launch can drive what the
     * signal page shows.
     */
    internal val signalViewModel: StockSignalViewModel by viewModel { parametersOf(stockId, action, signalType) }

    /**
     * `lazy` takes an initializer function here, so MmddFormatProvider is used as the factory that
     * builds the formatter once per activity.
     */
    private val formatterMMdd: SimpleDateFormat by lazy(MmddFormatProvider)
    /**
     * This works the same way for the hour-and-minute formatter used in the quotation timestamp.
     */
    private val formatterHHmm: SimpleDateFormat by lazy(HhmmFormatProvider)

    /**
     * Order matters in onCreate. setContent installs the UI first, then the back-press callback is
     * added, then the entry event is logged once per creation.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The settings callback animates straight to Expanded, so the sheet opens fully
            // expanded rather than stopping halfway.
            val state = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
            // The sheet content is a fixed singleton composable. Only its visibility changes,
            // through `state`.
            ModalBottomSheetLayout(
                sheetContent = ComposableSingletonsStockActivity.settingSheetContent,
                sheetState = state,
                sheetShape = RoundedCornerShape(
                    topStart = 12.dp,
                    topEnd = 12.dp,
                    bottomEnd = 0.dp,
                    bottomStart = 0.dp,
                ),
                sheetBackgroundColor = colorBgSecondary,
                scrimColor = Color.Black.copy(alpha = 0.8f)
            ) {
                // animateTo is a suspend call, so the chart's settings callback launches it in a
                // scope tied to this composition.
                val scope = rememberCoroutineScope()
                // Chart and TradeDetail both have weight 1f. They therefore split the height left
                // after TopBar and Quotation equally.
                Column {
                    TopBar()
                    Quotation()
                    // The tab-select callback passed here is empty, so Chart's tab changes have no
                    // effect outside Chart.
                    Chart(
                        modifier = Modifier.weight(1f),
                        expandSettingSheet = { scope.launch { state.animateTo(ModalBottomSheetValue.Expanded) } },
                        onTabSelect = { }
                    )
                    TradeDetail(Modifier.weight(1f))
                }
            }
        }
        // This runs after setContent so that the callback belongs to this activity's lifecycle.
        iniOnBackPressedDispatcher()
        logEvent()
    }

    /**
     * Builds a row with the back arrow, an animated signal badge and the add-to-custom-group icon.
     */
    @Composable
    internal fun TopBar(modifier: Modifier = Modifier) {
        Row(
            modifier = modifier.background(colorBgSecondary),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The review count is increased before finish(); the system back path does the same
            // through StockActivityBackPressedHandler.
            IconButton(
                onClick = {
                    viewModel.increaseReviewCount()
                    finish()
                },
                content = ComposableSingletonsStockActivity.backArrowIcon
            )

            // Each emission of signalState triggers a fade transition to the new badge content.
            val signalState = viewModel.signalState.collectAsState()
            // AnimatedContent keys on the whole state object. Any change, including a change to
            // the name only, cross-fades the badge.
            AnimatedContent(
                targetState = signalState.value,
                transitionSpec = { fadeIn() with fadeOut() }
            ) { targetState ->
                val signal = targetState?.signal?.let { StockSignal.findByUseCaseType(it) }
                // The null check here is also what lets Kotlin smart-cast targetState for the Text
                // below.
                if (targetState != null && signal != null) {
                    // The `when` has no else branch, so adding a StockSignal subtype forces a
                    // colour to be chosen here.
                    val stockSignalTextColor = when(signal) {
                        is StockSignal.Bear -> Color(0xFF96C392)
                        is StockSignal.Bull -> Color(0xFFFFA8A3)
                        is StockSignal.Neutral -> Color(0xFFFFE1AF)
                    }
                    // The 100.dp corner radius is larger than half the badge height, so the border
                    // draws as a pill.
                    Box(
                        modifier = Modifier
                            .border(1.dp, stockSignalTextColor, RoundedCornerShape(100.dp))
                            .clickable {
                            }
                    ) {
                        // The badge text is the stock name followed by the signal's one-line
                        // label, for example "name label".
                        Text(
                            text = "${targetState.stockName} ${signal.display1Line}",
                            modifier = Modifier.padding(horizontal = 8.dp, vertical = 2.dp),
                            fontSize = getTextDp(14),
                            color = stockSignalTextColor
                        )
                    }
                }
            }

            // This weighted spacer takes all the free width and pushes the add icon to the right
            // edge.
            Spacer(Modifier.weight(1f))

            // The clickable modifier comes before the padding, so the padded area around the icon
            // is also tappable.
            CustomImage(
                res = R.drawable.ic_add_custom_group_at_stock,
                modifier = Modifier
                    .clickable {
                        // The activity's stockId from the intent is passed here, not the id
                        // carried in the quotation state.
                        startActivity(AddCustomGroupDialogActivity.createIntent(this@StockActivity, stockId, ""))
                    }
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            )
        }
    }

    /**
     * Builds the quotation block: name, id and restriction labels; price and change; and, on the
     * right, time and volumes. Every field falls back when the quotation is still null.
     */
    @Composable
    internal fun Quotation(modifier: Modifier = Modifier) {
        // Delegating with `by` reads the state inside this composable, so every quotation emission
        // recomposes the whole block.
        val quotation by viewModel.quotationState.collectAsState()
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // Until the first quotation arrives, the name and id show "-".
                    val stockName = quotation?.stockName ?: "-"
                    // This local stockId shadows the activity property of the same name inside
                    // this row.
                    val stockId = quotation?.stock?.id ?: "-"
                    Text(
                        text = buildAnnotatedString {
                            this.withText(
                                text = "$stockName ",
                                color = colorTitle,
                                fontSize = getTextDp(18)
                            )
                            this.withText(
                                text = stockId,
                                color = colorUnselect,
                                fontSize = getTextDp(14)
                            )
                        }
                    )
                    // The labels come from a separate state flow, so they can update without a new
                    // quotation.
                    val stockLabel by viewModel.labelState.collectAsState()
                    // The list always holds exactly three label/colour pairs: trade, margin and
                    // financing. A pair whose restriction is inactive carries an empty string.
                    val labels = listOf(
                        when (stockLabel.tradeState) {
                            // Color(colorBull.value) rebuilds the same colour from its packed
                            // value, so all three trade states share colorBull.
                            UseCaseStockLabel.TradeState.None -> "" to Color(colorBull.value)
                            UseCaseStockLabel.TradeState.UnTrade -> "禁現沖" to Color(colorBull.value)
                            UseCaseStockLabel.TradeState.UnSellTrade -> "禁先賣現沖" to Color(
                                colorBull.value
                            )
                        },
                        when (stockLabel.marginState) {
                            // All margin states share one fixed RGB colour. The None case keeps
                            // the colour even though its empty text is never drawn.
                            UseCaseStockLabel.MarginState.None -> "" to Color(159, 93, 224)
                            UseCaseStockLabel.MarginState.UnMargin -> "禁融券" to Color(
                                159,
                                93,
                                224
                            )
                            UseCaseStockLabel.MarginState.UnStayMargin -> "禁平盤下融券" to Color(
                                159,
                                93,
                                224
                            )
                        },
                        (if (stockLabel.isFinancing) "禁融資" else "") to Color(52, 148, 215)
                    )
                    // Empty labels are skipped, so only active restrictions render. With no
                    // restrictions at all, only the name and id are shown.
                    labels.forEach { (label, color) ->
                        if (label.isNotEmpty()) {
                            // Each chip uses its label colour for the text and the same colour at
                            // 20% alpha for the rounded background.
                            Text(
                                text = label,
                                modifier = Modifier
                                    .padding(start = 8.dp)
                                    .background(
                                        color.copy(alpha = 0.2f),
                                        RoundedCornerShape(4.dp)
                                    )
                                    .padding(horizontal = 8.dp, vertical = 2.dp),
                                fontSize = getTextDp(12),
                                color = color
                            )
                        }
                    }
                }
                // The second line shows the last price, an up/down arrow, and the change with its
                // percentage.
                Row(
                    modifier = Modifier.padding(top = 8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The colour comes from the sign of priceChanged, and the arrow icon below is
                    // chosen from the same value.
                    val upDown = getSignColor(quotation?.priceChanged)
                    // A missing quotation counts as not hitting the limit.
                    val isHitLimit = quotation?.isHitLimit ?: false
                    val category =
                        quotation?.stock?.category ?: getDefaultStockCategory()
                    // A null close becomes NaN through orNaN, and the category formatter then
                    // formats that NaN.
                    val priceString = StockCategoryPriceFormatter(category).format(quotation?.close.orNaN())
                    Text(
                        text = priceString,
                        modifier = if (isHitLimit) {
                            Modifier
                                .background(upDown, RoundedCornerShape(2.dp))
                                .padding(horizontal = 2.dp)
                        } else {
                            Modifier
                        },
                        fontSize = getTextDp(24),
                        color = if (isHitLimit) colorTitle else upDown
                    )
                    val upDownRes = getSignDrawableRes(quotation?.priceChanged)
                    CustomImage(
                        res = upDownRes,
                        modifier = Modifier.padding(start = 12.dp),
                    )
                    // The percent is quoteChanged × 100. For example, 0.0123 becomes 1.23 and
                    // prints as "+1.23%)". The closing parenthesis comes from the unit string,
                    // matching the literal "(" before it.
                    Text(
                        text = "${quotation?.priceChanged.toAccountingString(decimal = 2, notValidText = "")} (${(quotation?.quoteChanged?.times(100)).toAccountingString(decimal = 2, unit = "%)", positivePrefix = "+")}",
                        modifier = Modifier.padding(start = 2.dp),
                        fontSize = getTextDp(18),
                        color = upDown
                    )
                }
            }
            // This spacer pushes the time and volume column to the right edge.
            Spacer(Modifier.weight(1f))
            Column(
                verticalArrangement = Arrangement.SpaceBetween,
                horizontalAlignment = Alignment.Start
            ) {
                // The timestamp combines month/day, a day-of-week label computed in Taipei time,
                // and hour:minute. A null time shows "-".
                val date = when (val time = quotation?.timeMillis) {
                    null -> "-"
                    else -> "${formatterMMdd.format(time)}(${time.getTaipeiTime().getDayOfWeekChinese()}) ${formatterHHmm.format(time)}"
                }
                Text(
                    text = date,
                    fontSize = getTextDp(10),
                    color = colorUnselect
                )
                // Sign of the last tick volume: 0 = none, 1 = positive, -1 = negative
                val volumeSign = when (quotation?.volumeState) {
                    null, Quotation.VolumeState.None -> 0
                    Quotation.VolumeState.Positive -> 1
                    Quotation.VolumeState.Negative -> -1
                }
                // Only the tick volume value takes the sign colour. Its label prefix stays
                // colorTitleDark.
                Text(
                    text = buildAnnotatedString {
                        this.withText(
                            text = "單量 ",
                            color = colorTitleDark
                        )
                        this.withText(
                            text = quotation?.tickVolume.toAccountingString(),
                            color = getSignColor(volumeSign)
                        )
                    },
                    modifier = Modifier.padding(top = 4.dp),
                    fontSize = getTextDp(12)
                )
                // The total volume is drawn in a single colour, with no sign colouring.
                Text(
                    text = "總量 ${quotation?.totalVolume.toAccountingString()}",
                    modifier = Modifier.padding(top = 4.dp),
                    fontSize = getTextDp(12),
                    color = colorTitleDark
                )
            }
        }
    }

    /**
     * Builds the time-frame header and the chart pager. The header's settings button visibility
     * depends on the tab chosen through the header, not on the pager's own page.
     */
    @Composable
    internal fun Chart(
        modifier: Modifier,
        expandSettingSheet: () -> Unit,
        onTabSelect: (Int) -> Unit
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val tabs = TimeFrame.all
            // The pager and the currentPage state both start on the LINE time frame, so the two
            // agree before any interaction.
            val pagerState = rememberPagerState(initialPage = TimeFrame.LINE.pageIndex)
            // currentPage is its own remembered state, separate from pagerState.currentPage. The
            // two only stay in step where ChartHeaderRow updates both.
            val currentPage = remember { mutableStateOf(TimeFrame.LINE.pageIndex) }
            // derivedStateOf recomputes only when currentPage changes. Recomposition reads
            // isShowSettingButton only when its derived value actually changes.
            val isShowSettingButton by remember {
                derivedStateOf(NotDayFrameCheck(currentPage))
            }
            // ChartHeaderRow returns a RowScope lambda, which is then invoked with this row's
            // scope as its receiver.
            NonInlineRow {
                // The header gets the pager state, the current-page state and both callbacks. The
                // sheet-expanding callback reaches the header only through this call.
                ChartHeaderRow(tabs, pagerState, isShowSettingButton, expandSettingSheet, currentPage, onTabSelect, this@StockActivity)(this)
            }

            // Only the page chosen by a tab selection (currentPage) draws its chart. (This pager
            // version has no switch to turn user swiping off.)
            HorizontalPager(
                count = tabs.size,
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 14.dp),
                state = pagerState,
                verticalAlignment = Alignment.Top
            ) { page ->
                ChartPageContent(currentPage, tabs, this@StockActivity)(this, page)
            }
        }
    }

    /**
     * These factories bind each tab pager to this activity. The first four are built per time
     * frame, and the last two take no time frame.
     */
    internal fun getVolumeTabPager(timeFrame: TimeFrame) = VolumeTabPager(timeFrame, this)
    internal fun getTopTraderTabPager(timeFrame: TimeFrame) = TopTraderTabPager(timeFrame, this)
    internal fun getKdTabPager(timeFrame: TimeFrame) = KdTabPage(timeFrame, this)
    internal fun getMacdTabPager(timeFrame: TimeFrame) = MacdTabPager(timeFrame, this)
    internal fun getDayTradeVolumeTabPager() = DayTradeVolumeTabPage(this)
    internal fun getRsiTabPager() = RsiTabPager(this)

    /**
     * Builds the lower tab strip and its pager. The tabs and the pages share one pager state, so
     * swiping and tapping stay in sync.
     */
    @Composable
    internal fun TradeDetail(modifier: Modifier) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // A CheckItOut launch opens on the order book, and every other action opens on the
            // signal page.
            val defaultPage = if (action == StockAction.CheckItOut) StockPage.ORDER_BOOK.pageIndex else StockPage.SIGNAL.pageIndex
            val pagerState = rememberPagerState(initialPage = defaultPage)
            val tabs = StockPage.all
            // This reads pagerState.currentPage directly, so the selected tab follows swipes as
            // well as taps.
            val currentPage = pagerState.currentPage
            // The fixed 28.dp height and the clipped rounded shape give the compact segmented
            // look. The indicator is an empty singleton, so the row draws no underline.
            TabRow(
                selectedTabIndex = currentPage,
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .clip(RoundedCornerShape(4.dp))
                    .height(28.dp),
                backgroundColor = colorBgSecondary,
                indicator = ComposableSingletonsStockActivity.emptyTabIndicator,
                tabs = { TradeDetailTabsContent(tabs, pagerState)() }
            )
            // With no weight given, this pager fills the rest of the column that TradeDetail's
            // caller sized.
            HorizontalPager(
                count = tabs.size,
                state = pagerState,
                verticalAlignment = Alignment.Top
            ) { index ->
                TradeDetailPageContent(tabs, this@StockActivity)(this, index)
            }
        }
    }

    // Row wrapped in a non-inline composable so its content gets its own restart scope
    @Composable
    private fun NonInlineRow(
        modifier: Modifier = Modifier,
        horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
        verticalAlignment: Alignment.Vertical = Alignment.Top,
        content: @Composable RowScope.() -> Unit
    ) {
        // This only forwards its parameters to Row, so its layout is the same as a plain Row.
        Row(modifier = modifier, horizontalArrangement = horizontalArrangement, verticalAlignment = verticalAlignment, content = content)
    }

    //region OnBackPressedDispatcher相關
    /**
     * 初始化OnBackPressedCallback
     */
    private fun iniOnBackPressedDispatcher() {
        // The callback is created enabled, so the default back behavior never runs while it is
        // registered. StockActivityBackPressedHandler decides everything.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // handleOnBackPressed itself does not suspend, so the handler runs in a coroutine.
            override fun handleOnBackPressed() {
                with(this@StockActivity) {
                    // lifecycleScope is cancelled when the activity is destroyed, so an unfinished
                    // back handling stops with it.
                    lifecycleScope.launch {
                        StockActivityBackPressedHandler(this@StockActivity).handle()
                    }
                }
            }
        })
    }
    //endregion


    //region LogEvent
    /**
     * log event
     */
    private fun logEvent() {
        // A missing "from" extra logs nothing.
        intent?.getStringExtra(ARG_FROM)?.let {
            // Only the listed source strings log an entry event. Any other value, including
            // createIntent's "notDefine" default, logs nothing.
            when(it) {
                "新聞頁TAB",
                "自選股TAB",
                "選股頁TAB",
                "推播",
                "機會頁TAB" -> {
                    viewModel.onAppEvent(Event.StockPage.Enter(it, stockId))
                }
                "搜尋" -> {
                    // The "搜尋" source logs the same entry event as the others, and then a second
                    // search-specific event.
                    viewModel.onAppEvent(Event.StockPage.Enter(it, stockId))
                    viewModel.onAppEvent(Event.StockPage.SearchToStockPage(stockId))
                }
            }
        }
    }
    //endregion



    override fun onDestroy() {
        // The chart cleanup runs before super.onDestroy, while the activity has not yet finished
        // its own teardown.
        fixChartMemoryLeaks()
        super.onDestroy()
    }


}
