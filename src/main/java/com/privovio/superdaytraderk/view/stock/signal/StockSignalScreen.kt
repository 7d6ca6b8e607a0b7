/*
 * Renders a scrollable list of stock signals that the view model supplies, with a pinned header
 * and one tappable row per signal. The screen calls the view model's resume or pause as
 * ObserveRequestEnable reports its flag, collects the signal list and a scroll request, and
 * animates to the requested index. StockSignalHeaderLayout and StockSignalContentLayout use the
 * same 0.2/0.4/0.4 column weights, so header titles line up over row cells. A row shows the signal
 * text only when the signal is available, and a lock image otherwise.
 */
package com.privovio.superdaytraderk.view.stock.signal

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.privovio.publicfeature.extension.getTaipeiTime
import com.privovio.superdaytraderk.ui.theme.colorBg
import com.privovio.superdaytraderk.ui.theme.colorBgSecondary
import com.privovio.superdaytraderk.ui.theme.colorTitleDark
import com.privovio.superdaytraderk.ui.theme.colorUnselect
import com.privovio.superdaytraderk.utils.getTextDp
import com.privovio.superdaytraderk.view.stock.k.CustomImage
import com.privovio.superdaytraderk.view.stock.k.ObserveRequestEnable
import com.privovio.superdaytraderk.view.trial.TrialActivity
import com.privovio.superdaytraderk.view.trial.TrialType
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One pattern instance is shared by every row and gives 24-hour time with seconds, so 14:05:09
 * stays 14:05:09 rather than 2:05:09.
 */
private val formatter = SimpleDateFormat("HH:mm:ss", Locale.TAIWAN)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun StockSignalScreen(viewModel: StockSignalViewModel) {
    // The lambda gets a boolean: true calls resume and false calls pause.
    ObserveRequestEnable(onResume = {
        if (it) {
            viewModel.resume()
        } else {
            viewModel.pause()
        }
    })
    val signalList by viewModel.stockSignalsFlow.collectAsState()
    // The scroll request is a pair of a first index and an optional target index; the first value
    // drives the effect key below.
    val scrollParam = viewModel.scrollParamFlow.collectAsState().value
    val (firstIndex, scrollIndex) = scrollParam
    val listState = rememberLazyListState()
    // The effect restarts only when firstIndex changes, so a new scrollIndex that arrives with the
    // same firstIndex does not trigger a scroll.
    LaunchedEffect(firstIndex) {
        // A null target skips the scroll.
        scrollIndex ?: return@LaunchedEffect
        listState.animateScrollToItem(index = scrollIndex)
    }

    // An empty list shows only a placeholder text, and the header is not shown.
    if (signalList.isEmpty()) {
        val textDp = getTextDp(14)
        Text(
            text = "暫無訊號",
            modifier = Modifier.padding(top = 16.dp), color = colorUnselect, fontSize = textDp
        )
    } else {
        LazyColumn(state = listState) {
            // The header stays pinned at the top while the rows scroll beneath it.
            stickyHeader {
                StockSignalHeaderLayout()
            }
            // Rows are keyed by sequence, so each signal in the list needs a distinct sequence,
            // since Compose rejects repeated keys.
            itemsIndexed(
                items = signalList,
                key = { _, stockSignal ->
                    stockSignal.sequence
                }
            ) { index, stockSignal ->
                val color = if (stockSignal.isNeedHighlight) {
                    SignalColor.Highlight
                } else {
                    SignalColor.Normal
                }
                val context = LocalContext.current
                // Tapping a row always asks the view model to highlight that signal; it also opens
                // the trial screen for signals that are not available.
                StockSignalContentLayout(signalColor = color,
                    stockSignal = stockSignal,
                    onClick = {
                        viewModel.setHighlight(stockSignal)
                        if (!stockSignal.isAvailable) {
                            TrialActivity
                                .createIntent(context, TrialType.SIGNAL)
                                .also {
                                    context.startActivity(it)
                                }
                        }
                    })
                // A divider goes only between rows, so three signals give two dividers.
                if (index != signalList.lastIndex) {
                    Divider(color = colorBgSecondary)
                }
            }
        }
    }
}

/**
 * 股票訊號的表頭
 */
@Composable
internal fun StockSignalHeaderLayout() {
    // The weights add up to 1, so on a 300dp wide row the sequence column gets 60dp and the time
    // and signal columns get 120dp each. The same split is used in StockSignalContentLayout.
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(
                color = colorBg
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        listOf("序列", "時間", "訊號").forEach { title ->
            Text(
                text = title, modifier = Modifier
                    .weight(
                        when (title) {
                            "序列" -> {
                                0.2f
                            }
                            "時間" -> {
                                0.4f
                            }
                            else -> {
                                0.4f
                            }
                        }
                    )
                    .padding(top = 8.dp, bottom = 4.dp), color = colorUnselect, fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * The background and sequence color come from the given SignalColor, and the clickable modifier
 * makes the whole row the tap target.
 */
@Composable
internal fun StockSignalContentLayout(
    signalColor: SignalColor,
    stockSignal: StockSignal,
    onClick: () -> Unit
) {
    Row(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .clickable { onClick() }
            .background(
                color = signalColor.background
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stockSignal.sequence.toString(),
            modifier = Modifier
                .weight(0.2f)
                .padding(vertical = 12.dp),
            color = signalColor.textColor,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        // The time cell always uses the dark title color, whatever highlight state the row has.
        Text(
            text = formatter.format(getTaipeiTime(stockSignal.timeMillis).time),
            modifier = Modifier
                .weight(0.4f)
                .padding(vertical = 12.dp),
            color = colorTitleDark,
            fontSize = 14.sp,
            textAlign = TextAlign.Center
        )
        // For an available signal, the signal type is looked up from the use-case value; for any
        // other signal, a lock image fills the same 0.4 weight.
        if (stockSignal.isAvailable) {
            val signalType = com.privovio.superdaytraderk.internal.StockSignal.findByUseCaseType(
                stockSignal.signal
            )
            // When the lookup finds no type, the cell shows "-" in the dark title color.
            Text(
                text = signalType?.display1Line ?: "-",
                modifier = Modifier
                    .weight(0.4f)
                    .padding(vertical = 12.dp),
                color = signalType?.colorRes?.let {
                    colorResource(id = it)
                } ?: colorTitleDark,
                fontSize = 13.sp,
                textAlign = TextAlign.Center
            )
        } else {
            CustomImage(
                res = com.privovio.superdaytraderk.R.drawable.ic_lock,
                modifier = Modifier
                    .weight(0.4f)
                    .padding(vertical = 12.dp),
            )
        }
    }
}
