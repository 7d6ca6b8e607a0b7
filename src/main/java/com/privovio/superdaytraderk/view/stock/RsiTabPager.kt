/*
 * Builds the RSI tab page: PageScreen gets an RsiViewModel built from the activity's stockId and
 * shows it in RsiScreen.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.compose.runtime.Composable
import com.privovio.superdaytraderk.ext.composeViewModel
import com.privovio.superdaytraderk.view.stock.k.subchart.rsi.RsiScreen
import com.privovio.superdaytraderk.view.stock.k.subchart.rsi.RsiViewModel
import com.privovio.superdaytraderk.view.stock.tab.CustomTabPage
import org.koin.core.parameter.parametersOf

class RsiTabPager(
    private val activity: StockActivity
) : CustomTabPage {
    override val tabName: String
        get() = "RSI"

    @Composable
    override fun PageScreen() {
        // This page takes no TimeFrame and passes no key, so only the stock id sets up the view
        // model.
        val viewModel = composeViewModel<RsiViewModel> {
            parametersOf(activity.stockId)
        }
        RsiScreen(viewModel = viewModel)
    }
}
