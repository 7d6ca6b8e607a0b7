/*
 * Maps each chart overlay indicator to a display label and a color, given both as a Compose Color
 * and a plain Int. The companion translates the stored settings type and the per-line type into
 * this enum.
 */
package com.privovio.superdaytraderk.view.stock.k.data.indicator

import androidx.compose.ui.graphics.Color
import com.privovio.superdaytraderk.datastore.k.indicator.DataStoreKIndicator
import com.privovio.superdaytraderk.ui.theme.colorBollinger
import com.privovio.superdaytraderk.ui.theme.colorForeign
import com.privovio.superdaytraderk.ui.theme.colorInvestment
import com.privovio.superdaytraderk.ui.theme.colorMargin
import com.privovio.superdaytraderk.ui.theme.colorTopTrader

/**
 * K線圖上方指標類別
 */
enum class IndicatorType(val display: String, val color: Color, val colorInt: Int) {
    TopTrader("主力成本", colorTopTrader, -41984),
    Foreign("外資成本", colorForeign, -14935818),
    Investment("投信成本", colorInvestment, -25516),
    Margin("融資成本", colorMargin, -3540892),
    Bollinger("布林軌道", colorBollinger, -11606534);

    companion object {
        /**
         * A when over the stored type with no else branch, so adding a stored type forces a new
         * branch here.
         */
        fun findByDataStoreType(type: DataStoreKIndicator.Type): IndicatorType {
            return when (type) {
                DataStoreKIndicator.Type.TopTrader -> TopTrader
                DataStoreKIndicator.Type.Foreign -> Foreign
                DataStoreKIndicator.Type.Investment -> Investment
                DataStoreKIndicator.Type.Margin -> Margin
                DataStoreKIndicator.Type.Bollinger -> Bollinger
            }
        }

        /**
         * Line types not listed, namely BollingerTop, BollingerMid and BollingerBtm, fall through
         * else to Bollinger, so any newly added line type would also map to Bollinger.
         */
        fun findByLineType(type: IndicatorLineType): IndicatorType {
            return when (type) {
                IndicatorLineType.TopTrader -> TopTrader
                IndicatorLineType.Foreign -> Foreign
                IndicatorLineType.Investment -> Investment
                IndicatorLineType.Margin -> Margin
                else -> Bollinger
            }
        }
    }
}
