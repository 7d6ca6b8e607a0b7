/*
 * Supplies the day-trade volume tab. On composition, the page gets a DayTradeVolumeViewModel
 * through composeViewModel, passes it the activity's stock id as a parameter, and renders
 * DayTradeVolumeScreen with that view model.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.compose.runtime.Composable
import com.privovio.superdaytraderk.ext.composeViewModel
import com.privovio.superdaytraderk.view.stock.k.subchart.daytradevolume.DayTradeVolumeScreen
import com.privovio.superdaytraderk.view.stock.k.subchart.daytradevolume.DayTradeVolumeViewModel
import com.privovio.superdaytraderk.view.stock.tab.CustomTabPage
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class DayTradeVolumeTabPage(
    private val activity: StockActivity
) : CustomTabPage {

    override val tabName: String = "當沖成交量"

    @Composable
    override fun PageScreen() {
        // The stock id is read from the activity when this lambda is invoked, not when it is
        // created.
        val parameters: () -> ParametersHolder = {
            parametersOf(activity.stockId)
        }
        val viewModel = composeViewModel<DayTradeVolumeViewModel>(
            parameters = parameters
        )

        DayTradeVolumeScreen(viewModel = viewModel)
    }
}
