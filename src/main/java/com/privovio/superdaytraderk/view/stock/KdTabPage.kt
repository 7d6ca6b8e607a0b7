package com.privovio.superdaytraderk.view.stock

import androidx.compose.runtime.Composable
import com.privovio.superdaytraderk.ext.composeViewModel
import com.privovio.superdaytraderk.view.stock.k.subchart.kd.KdScreen
import com.privovio.superdaytraderk.view.stock.k.subchart.kd.KdTimeFrame
import com.privovio.superdaytraderk.view.stock.k.subchart.kd.KdViewModel
import com.privovio.superdaytraderk.view.stock.tab.CustomTabPage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class KdTabPage(
    private val timeFrame: TimeFrame,
    private val activity: StockActivity
) : CustomTabPage {
    override val tabName: String = "KD"

    @Composable
    override fun PageScreen() {
        // The one-minute, five-minute and day frames have a KD chart; any other frame returns early
        // and the page stays empty.
        val kdTimeFrame = when (timeFrame) {
            TimeFrame.MIN1 -> {
                KdTimeFrame.MIN1
            }
            TimeFrame.MIN5 -> {
                KdTimeFrame.MIN5
            }
            TimeFrame.DAY -> {
                KdTimeFrame.DAY
            }
            else -> {
                return
            }
        }
        // A separate view model per time frame
        val key = kdTimeFrame.javaClass.simpleName + kdTimeFrame.name
        // The key is the frame's class simple name followed by MIN1, MIN5 or DAY; stock id and frame
        // reach the view model as parameters.
        val parameters: () -> ParametersHolder = {
            parametersOf(activity.stockId, kdTimeFrame)
        }
        val viewModel = composeViewModel<KdViewModel>(
            key = key,
            parameters = parameters
        )

        KdScreen(viewModel = viewModel)
    }
}
