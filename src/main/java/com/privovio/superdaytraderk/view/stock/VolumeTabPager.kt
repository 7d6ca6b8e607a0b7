/*
 * Builds the volume tab page: PageScreen maps every chart TimeFrame onto a VolumeTimeFrame, gets a
 * VolumeViewModel keyed by that frame and built from the activity's stockId and the frame, and
 * shows it in VolumeScreen.
 */
package com.privovio.superdaytraderk.view.stock

import androidx.compose.runtime.Composable
import com.privovio.superdaytraderk.ext.composeViewModel
import com.privovio.superdaytraderk.view.stock.k.subchart.volume.VolumeScreen
import com.privovio.superdaytraderk.view.stock.k.subchart.volume.VolumeTimeFrame
import com.privovio.superdaytraderk.view.stock.k.subchart.volume.VolumeViewModel
import com.privovio.superdaytraderk.view.stock.tab.CustomTabPage
import org.koin.core.parameter.parametersOf

class VolumeTabPager(
    private val timeFrame: TimeFrame,
    private val activity: StockActivity
) : CustomTabPage {
    override val tabName: String
        get() = "成交量"

    @Composable
    override fun PageScreen() {
        // Every TimeFrame has a volume counterpart, so this page never skips rendering and needs
        // no null check. Because the when is used as a value, any new TimeFrame constant must be
        // mapped here for it to compile.
        val volumeTimeFrame = when (timeFrame) {
            TimeFrame.LINE -> VolumeTimeFrame.LINE
            TimeFrame.MIN1 -> VolumeTimeFrame.MIN1
            TimeFrame.MIN5 -> VolumeTimeFrame.MIN5
            TimeFrame.DAY -> VolumeTimeFrame.DAY
        }
        val key = "${volumeTimeFrame::class.java.simpleName}${volumeTimeFrame.name}"
        val viewModel = composeViewModel<VolumeViewModel>(key = key) {
            parametersOf(
                activity.stockId,
                volumeTimeFrame
            )
        }
        VolumeScreen(viewModel = viewModel)
    }
}
