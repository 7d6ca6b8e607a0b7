/*
 * Renders a stock's order book as one scrolling list: a bid/ask percentage bar, a table of bid and
 * ask price levels with total volumes, and a pinned header above the list of trades.
 * StockOrderBookScreen reads three StateFlows from the view model, so each new emission recomposes
 * the layouts that read that value. It also passes the Boolean from ObserveRequestEnable on to
 * resume or pause. Raw prices and quote changes go through the private toViewPrice and
 * toViewQuoteChange mappers, which return display text plus a color category. When the last list
 * entry becomes visible, OnBottomReached calls the view model's loadMoreDeal.
 */
package com.privovio.superdaytraderk.view.stock.orderbook

import androidx.annotation.ColorRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.stuff.numberformat.StockCategoryPriceFormatter
import com.privovio.superdaytraderk.view.stock.k.ObserveRequestEnable
import com.privovio.superdaytraderk.view.stock.orderbook.bidaskorder.BidAskOrder
import com.privovio.superdaytraderk.view.stock.orderbook.bidaskorder.ViewOrder
import com.privovio.superdaytraderk.view.stock.orderbook.bidaskpercentage.BidAskPercentage
import com.privovio.superdaytraderk.view.stock.orderbook.deal.Deal
import com.privovio.superdaytraderk.view.stock.orderbook.deal.DealVolume
import com.privovio.superdaytraderk.view.stock.orderbook.deal.QuoteChange
import com.privovio.superdaytraderk.view.stock.orderbook.deal.ViewQuoteChange
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlin.math.abs

/**
 * Formats each trade's time in 24-hour form, e.g. 13:05:09. A single instance is reused by every
 * DealContentLayout call.
 */
private val dateFormatter = SimpleDateFormat("HH:mm:ss", Locale.TAIWAN)

/**
 * The opt-in is required because stickyHeader, used in the LazyColumn below, is an experimental
 * foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StockOrderBookScreen(
    viewModel: StockOrderBookViewModel
) {
    // The Boolean passed in selects resume or pause on the view model, so requests follow whatever
    // ObserveRequestEnable reports.
    ObserveRequestEnable {
        when (it) {
            true -> viewModel.resume()
            false -> viewModel.pause()
        }
    }
    // collectAsState with no initial value is the StateFlow overload. Each value starts from the
    // flow's current value, and any later emission recomposes its readers.
    val bidAskOrder by viewModel.bidAskOrderFlow.collectAsState()
    val bidAskBar by viewModel.bidAskFlow.collectAsState()
    val dealList by viewModel.dealListFlow.collectAsState()
    // The same list state is handed to OnBottomReached below, which reads its layout info to
    // detect the end of the list.
    val state = rememberLazyListState()

    LazyColumn(state = state) {
        // The item is keyed by the bar data's hash, so a change in content gives the item a new
        // key instead of reusing the old one.
        item(bidAskBar.hashCode()) {
            BidAskBarLayout(bidAskPercentage = bidAskBar)
        }
        item(bidAskOrder.hashCode()) {
            BidAskOrderLayout(bidAskOrder = bidAskOrder)
        }
        // The header stays pinned at the top while trade rows scroll beneath it. It counts as a
        // list entry, so the list always holds at least three entries.
        stickyHeader {
            DealHeaderLayout()
        }
        // Rows are keyed by position only, and every row gets the same bg background.
        itemsIndexed(dealList) { _, deal ->
            DealContentLayout(deal = deal, backgroundColor = R.color.bg)
        }
    }

    // The entry count is dealList.size + 2 for the two panels plus the header, so with 20 deals,
    // loading starts when index 22 is visible.
    state.OnBottomReached {
        viewModel.loadMoreDeal()
    }
}

/**
 * Draws a one-line split bar. The bid share label sits on the left, the ask share label is pinned
 * to the right edge, and between them is a two-segment bar sized from the percentages.
 */
@Composable
internal fun BidAskBarLayout(
    bidAskPercentage: BidAskPercentage
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 8.dp, vertical = 6.dp)
    ) {
        val (
            bid,
            bar,
            ask,
        ) = createRefs()
        // The constraint block is empty, so the label sits at the parent's top-start position.
        Text(
            modifier = Modifier
                .constrainAs(bid) {},
            text = "內${bidAskPercentage.bidPercentage}%",
            color = colorResource(id = R.color.bear),
            fontSize = 14.sp,
            fontWeight = FontWeight.W500
        )
        Row(
            modifier = Modifier
                .padding(horizontal = 4.dp)
                .height(14.dp)
                .constrainAs(bar) {
                    // These links place the bar between the two labels, so its position depends on
                    // the lengths of the label texts.
                    start.linkTo(bid.end)
                    end.linkTo(ask.start)
                }
        ) {
            // The bid segment takes bidPercentage / 100 of the available width, e.g. 60 gives 0.6.
            // It is measured first, so the ask segment after it fills what remains.
            Box(
                modifier = Modifier
                    .padding(start = 4.dp)
                    .fillMaxHeight()
                    .fillMaxWidth(bidAskPercentage.bidPercentage.toFloat() / 100)
                    .clip(RoundedCornerShape(topStart = 2.dp, bottomStart = 2.dp))
                    .background(colorResource(id = R.color.bear))
            )
            // The segment fills all the width the bid segment leaves when askPercentage is
            // non-zero, and collapses to zero width at 0. For example, bid 100 with ask 0 shows
            // only the bear segment.
            Box(
                modifier = Modifier
                    .padding(end = 4.dp)
                    .fillMaxHeight()
                    .fillMaxWidth(bidAskPercentage.askPercentage.takeIf { it != 0 }?.let { 1f } ?: 0f)
                    .clip(RoundedCornerShape(topEnd = 2.dp, bottomEnd = 2.dp))
                    .background(colorResource(id = R.color.bull))
            )
        }
        Text(
            modifier = Modifier
                .constrainAs(ask) {
                    // Only the end is linked, so the ask label hugs the right edge at the top.
                    end.linkTo(parent.end)
                },
            text = "外${bidAskPercentage.askPercentage}%",
            color = colorResource(id = R.color.bull),
            fontSize = 14.sp,
            fontWeight = FontWeight.W500
        )
    }
}

/**
 * Shows a header row with the bid and ask total volumes and the price column labels. Below it is
 * one row per price level, pairing the bid and the ask at the same index.
 */
@Composable
internal fun BidAskOrderLayout(
    bidAskOrder: BidAskOrder
) {
    Column(
        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            Text(
                modifier = Modifier.weight(1f),
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = colorResource(id = R.color.unselect))) {
                        append("委買量 ")
                    }
                    withStyle(SpanStyle(color = colorResource(id = R.color.bull))) {
                        // A null total shows as -- instead of a number, and the same applies to
                        // the ask total below.
                        append(bidAskOrder.bidTotalVolume?.toString() ?: "--")
                    }
                },
                fontSize = 12.sp
            )
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 3.dp),
                text = "買價",
                fontSize = 12.sp,
                color = colorResource(id = R.color.unselect),
                textAlign = TextAlign.End,
            )
            Text(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 3.dp),
                text = "賣價",
                fontSize = 12.sp,
                color = colorResource(id = R.color.unselect),
            )
            Text(
                modifier = Modifier.weight(1f),
                text = buildAnnotatedString {
                    withStyle(SpanStyle(color = colorResource(id = R.color.bear))) {
                        append(bidAskOrder.askTotalVolume?.toString() ?: "--")
                    }
                    withStyle(SpanStyle(color = colorResource(id = R.color.unselect))) {
                        append(" 委賣量")
                    }
                },
                fontSize = 12.sp,
                textAlign = TextAlign.End,
            )
        }
        (0 until bidAskOrder.bidViewOrder.size).forEach {
            // Both sides are indexed with the bid index, so askViewOrder must hold at least as
            // many entries as bidViewOrder. Otherwise this throws IndexOutOfBoundsException.
            val bidViewOrder: ViewOrder = bidAskOrder.bidViewOrder[it]
            val askViewOrder: ViewOrder = bidAskOrder.askViewOrder[it]
            val bidViewPrice = bidViewOrder.price.toViewPrice()
            val askViewPrice = askViewOrder.price.toViewPrice()
            // The weights total 1.9 (0.25 + 0.45 + 0.25 per side). Each volume or price cell
            // therefore gets about 13% of the width and each indicator about 24%, before padding.
            Row(
                modifier = Modifier
                    .padding(top = 1.dp)
                    .wrapContentHeight(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                //bid
                Text(
                    modifier = Modifier.weight(0.25f),
                    text = "${bidViewOrder.volume ?: "-"}",
                    color = colorResource(id = R.color.title),
                    fontSize = 14.sp,
                    textAlign = TextAlign.Start
                )
                // The indicator is either hidden or spans its whole cell. Its length does not
                // scale with the volume.
                ConstraintLayout(modifier = Modifier.weight(0.45f)) {
                    val indicator = createRef()
                    Box(
                        modifier = Modifier
                            .height(12.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(color = colorResource(id = R.color.bull))
                            .constrainAs(indicator) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                // Zero width hides the bar when the level has no volume. Otherwise
                                // the bar stretches between the start and end links of its cell.
                                width = if (bidViewOrder.volume == null) Dimension.value(0.dp) else Dimension.fillToConstraints
                            }
                    )
                }
                // The text, text color and background all come from toViewPrice, so limit-up,
                // limit-down, up and down prices get distinct styling.
                Text(
                    modifier = Modifier
                        .weight(0.25f)
                        .padding(end = 3.dp),
                    text = AnnotatedString(
                        text = bidViewPrice.text,
                        spanStyle = SpanStyle(
                            color = colorResource(id = bidViewPrice.colorType.textColor),
                            fontSize = 14.sp,
                            background = colorResource(id = bidViewPrice.colorType.textBackground)
                        ),
                        paragraphStyle = ParagraphStyle(textAlign = TextAlign.End)
                    )
                )
                //ask
                Text(
                    modifier = Modifier
                        .weight(0.25f)
                        .padding(start = 3.dp),
                    text = AnnotatedString(
                        text = askViewPrice.text,
                        spanStyle = SpanStyle(
                            color = colorResource(id = askViewPrice.colorType.textColor),
                            fontSize = 14.sp,
                            background = colorResource(id = askViewPrice.colorType.textBackground)
                        ),
                        paragraphStyle = ParagraphStyle(textAlign = TextAlign.Start)
                    ),
                )
                ConstraintLayout(Modifier.weight(0.45f)) {
                    val indicator = createRef()
                    Box(
                        modifier = Modifier
                            .height(12.dp)
                            .clip(RoundedCornerShape(2.dp))
                            .background(color = colorResource(id = R.color.bear))
                            .constrainAs(indicator) {
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                // This mirrors the bid side: the bear-colored bar is hidden only
                                // when the ask level has no volume.
                                width = if (askViewOrder.volume == null) Dimension.value(0.dp) else Dimension.fillToConstraints
                            }
                    )
                }
                // A null volume prints a single dash, unlike the -- used for missing totals.
                Text(
                    modifier = Modifier.weight(0.25f),
                    text = "${askViewOrder.volume ?: "-"}",
                    color = colorResource(id = R.color.title),
                    fontSize = 14.sp,
                    textAlign = TextAlign.End
                )
            }
        }
    }
}

/**
 * Column labels for the trade list. The weights 0.2, 0.15, 0.15, 0.25 and 0.2 and the 12 dp end
 * paddings repeat those in DealContentLayout, so each heading sits over its values. Change both
 * together.
 */
@Composable
internal fun DealHeaderLayout() {
    // The solid bg background stops rows that scroll beneath the pinned header from showing
    // through it.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(colorResource(id = R.color.bg)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            modifier = Modifier
                .weight(0.2f)
                .padding(start = 12.dp, top = 4.dp, bottom = 4.dp),
            text = "時間",
            fontSize = 12.sp,
            color = colorResource(id = R.color.unselect),
            textAlign = TextAlign.Start
        )
        Text(
            modifier = Modifier
                .weight(0.15f)
                .padding(vertical = 4.dp),
            text = "買價",
            fontSize = 12.sp,
            color = colorResource(id = R.color.unselect),
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier
                .weight(0.15f)
                .padding(vertical = 4.dp),
            text = "賣價",
            fontSize = 12.sp,
            color = colorResource(id = R.color.unselect),
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier
                .weight(0.25f)
                .padding(vertical = 4.dp),
            text = "成交",
            fontSize = 12.sp,
            color = colorResource(id = R.color.unselect),
            textAlign = TextAlign.Center
        )
        Text(
            modifier = Modifier
                .weight(0.2f)
                .padding(end = 12.dp, top = 4.dp, bottom = 4.dp),
            text = "量",
            fontSize = 12.sp,
            color = colorResource(id = R.color.unselect),
            textAlign = TextAlign.End
        )
    }
}

/**
 * Renders one trade as a row: time, buy price, sell price, trade price with change icon and
 * amount, and volume colored by trade side. backgroundColor is a color resource ID, not a color
 * value.
 */
@Composable
internal fun DealContentLayout(
    deal: Deal,
    @ColorRes backgroundColor: Int
) {
    // All four conversions run again on every recomposition of the row, because none of them is
    // remembered.
    val buyPrice = deal.buyPrice.toViewPrice()
    val sellPrice = deal.sellPrice.toViewPrice()
    val tradePrice = deal.tradePrice.toViewPrice()
    val quoteChange = deal.quoteChange.toViewQuoteChange()

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(id = backgroundColor)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 4.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The time is passed through getTaipeiTime and formatted with the shared HH:mm:ss
            // formatter. apply makes the resulting string available as this inside the block.
            dateFormatter.format(getTaipeiTime(deal.timeInMillis).time).apply {
                Text(
                    modifier = Modifier
                        .weight(0.2f)
                        .padding(start = 12.dp),
                    text = this,
                    fontSize = 13.sp,
                    color = colorResource(id = R.color.title),
                    textAlign = TextAlign.Start,
                )
            }
            Text(
                modifier = Modifier.weight(0.15f),
                text = AnnotatedString(
                    text = buyPrice.text,
                    spanStyle = SpanStyle(
                        fontSize = 13.sp,
                        color = colorResource(id = buyPrice.colorType.textColor),
                        background = colorResource(id = buyPrice.colorType.textBackground)
                    ),
                    paragraphStyle = ParagraphStyle(textAlign = TextAlign.Center)
                )
            )
            Text(
                modifier = Modifier.weight(0.15f),
                text = AnnotatedString(
                    text = sellPrice.text,
                    spanStyle = SpanStyle(
                        fontSize = 13.sp,
                        color = colorResource(id = sellPrice.colorType.textColor),
                        background = colorResource(id = sellPrice.colorType.textBackground)
                    ),
                    paragraphStyle = ParagraphStyle(textAlign = TextAlign.Center)
                )
            )
            // This nested row groups the trade price, icon and change amount into one weighted
            // column, centered as a unit.
            Row(
                modifier = Modifier.weight(0.25f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    modifier = Modifier.padding(end = 7.dp),
                    text = AnnotatedString(
                        text = tradePrice.text,
                        spanStyle = SpanStyle(
                            fontSize = 13.sp,
                            color = colorResource(id = tradePrice.colorType.textColor),
                            background = colorResource(id = tradePrice.colorType.textBackground)
                        ),
                        paragraphStyle = ParagraphStyle(textAlign = TextAlign.Center)
                    )
                )
                // tint = Color.Unspecified draws the drawable's own colors instead of tinting it.
                Icon(
                    painter = painterResource(id = quoteChange.changeType.icon),
                    contentDescription = "quoteChangeIcon",
                    modifier = Modifier.size(8.dp),
                    tint = Color.Unspecified
                )
                // The amount is always unsigned here. The direction comes only from the icon and
                // color chosen in toViewQuoteChange.
                Text(
                    modifier = Modifier.padding(start = 2.dp),
                    text = quoteChange.text,
                    color = colorResource(id = quoteChange.changeType.color),
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                )
            }
            // The volume's color comes from the trade side through getTextColor.
            Text(
                modifier = Modifier
                    .weight(0.2f)
                    .padding(end = 12.dp),
                text = "${deal.dealVolume.volume}",
                fontSize = 13.sp,
                color = colorResource(id = deal.dealVolume.dealType.getTextColor()),
                textAlign = TextAlign.End
            )
        }
    }
}

/**
 * The when has no else branch, so adding a DealType value fails compilation until a color is
 * chosen for it. Ask maps to bear, Bid to bull and Neutral to title.
 */
@ColorRes
private fun DealVolume.DealType.getTextColor(): Int {
    return when (this) {
        DealVolume.DealType.Ask -> R.color.bear
        DealVolume.DealType.Bid -> R.color.bull
        DealVolume.DealType.Neutral -> R.color.title
    }
}

/**
 * A NaN change means there is no value; it renders as - and is marked Unchanged. Otherwise the
 * formatter is picked from the stock category and the current price, and the change is formatted
 * without its sign. For example, -0.5 becomes the formatted 0.5 with Bear, and exactly 0.0 gives
 * Unchanged.
 */
private fun QuoteChange.toViewQuoteChange(): ViewQuoteChange {
    return if (change.isNaN()) {
        ViewQuoteChange("-", ViewQuoteChange.ChangeType.Unchanged)
    } else {
        val formatter = StockCategoryPriceFormatter(stockCategory)
        val text: String = formatter.getFormatter(price).format(abs(change))
        val type = when {
            change > 0.0 -> ViewQuoteChange.ChangeType.Bull
            change < 0.0 -> ViewQuoteChange.ChangeType.Bear
            else -> ViewQuoteChange.ChangeType.Unchanged
        }

        ViewQuoteChange(text, type)
    }
}

/**
 * None renders a dash and Market renders a fixed label, both in Normal color. Only Limit prices
 * are formatted with the category formatter and compared against the limits and the reference
 * price.
 */
private fun Price.toViewPrice(): ViewPrice {
    return when (this) {
        Price.None -> ViewPrice("-", ViewPrice.ColorType.Normal)
        Price.Market -> ViewPrice("市價", ViewPrice.ColorType.Normal)
        is Price.Limit -> {
            val text = StockCategoryPriceFormatter(stockCategory).format(price)
            // The checks run in order, so limit-up and limit-down win over the reference
            // comparison. With reference 100 and limitUp 110, a price of 110 is LimitUp, 105 is
            // Bull and 100 is Normal.
            val type = when {
                price == limitUp -> ViewPrice.ColorType.LimitUp
                price == limitDown -> ViewPrice.ColorType.LimitDown
                price > referencePrice -> ViewPrice.ColorType.Bull
                price < referencePrice -> ViewPrice.ColorType.Bear
                else -> ViewPrice.ColorType.Normal
            }
            ViewPrice(text, type)
        }
    }
}

/**
 * Calls loadMore when the list's last entry becomes visible, once each time the value changes from
 * not-at-bottom to at-bottom.
 */
@Composable
private fun LazyListState.OnBottomReached(
    loadMore: () -> Unit
) {
    // Remember a derivedStateOf item that will monitor when the bottom is reached
    val shouldLoadMore = remember {
        derivedStateOf {
            // This is null when nothing is laid out, and null never equals totalItemsCount - 1. An
            // empty layout therefore never triggers loading.
            val lastVisibleItemIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index
            // For example, with 23 entries this becomes true once index 22 is among the visible
            // items.
            lastVisibleItemIndex == layoutInfo.totalItemsCount - 1
        }
    }

    // Convert the derivedStateOf item into a flow so it can be consumed
    LaunchedEffect(shouldLoadMore) {
        // snapshotFlow emits only when the derived value changes, so staying at the bottom does
        // not call loadMore repeatedly. It fires again only after the value has gone false and
        // back to true.
        snapshotFlow { shouldLoadMore.value }
            .collectLatest { if (it) loadMore() }
    }
}
