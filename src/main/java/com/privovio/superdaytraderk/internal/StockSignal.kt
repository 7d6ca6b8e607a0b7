/*
 * Models the intraday trading signals the app shows, split into bullish, bearish and neutral enum
 * families that share one interface. Each entry carries a display label, a color resource and the
 * use-case signal it maps from, so a UseCaseStockSignal can be turned back into a displayable
 * signal through the companion lookup. Priorities run across the families without overlap: bull
 * first, then neutral, then bear. Callers can therefore sort mixed signals by a single integer.
 */
package com.privovio.superdaytraderk.internal

import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared.UseCaseStockSignal

internal sealed interface StockSignal {
    val priority: Int
    val display: String
    /**
     * Strips line breaks so two-line labels fit on one line, e.g. "回測上升\n均價線" becomes "回測上升均價線".
     */
    val display1Line: String get() = display.replace("\n", "")
    val colorRes: Int

    // 對應的UseCase類型，用於mapping source
    val useCaseType: UseCaseStockSignal

    enum class Bull(
        override val display: String,
        override val useCaseType: UseCaseStockSignal
    ) : StockSignal {
        RecordHigh("創高", UseCaseStockSignal.RecordHigh),
        Jump("瞬間急拉", UseCaseStockSignal.Jump),
        JumpWave("短線拉升", UseCaseStockSignal.JumpWave),
        PriceAvgUp("回測上升\n均價線", UseCaseStockSignal.PriceAvgUp),
        BreakOut("突破平盤", UseCaseStockSignal.BreakOut),
        BuyContinuously("連續\n大單買進", UseCaseStockSignal.BuyContinuously),
        Buy499("499大單\n買進", UseCaseStockSignal.Buy499),
        Bounce2("低點反彈\n2%", UseCaseStockSignal.Bounce2),
        PositiveK3("長紅棒\n3%", UseCaseStockSignal.PositiveK3),
        PositiveK5("長紅棒\n5%", UseCaseStockSignal.PositiveK5),
        LimitUpOnOpen("開盤漲停", UseCaseStockSignal.LimitUpOnOpen),
        AlmostLimitUp("快要漲停", UseCaseStockSignal.AlmostLimitUp),
        LimitUp("漲停鎖住", UseCaseStockSignal.LimitUp),
        LimitDownResume("跌停打開", UseCaseStockSignal.LimitDownResume),
        StrongOnOpen("開盤強勢", UseCaseStockSignal.StrongOnOpen),
        BullOnOpen("開盤偏多", UseCaseStockSignal.BullOnOpen),
        BreakOut3("突破3%", UseCaseStockSignal.BreakOut3),
        BreakOut5("突破5%", UseCaseStockSignal.BreakOut5),
        BreakOutN3("突破-3%", UseCaseStockSignal.BreakOutN3),
        BreakOutN5("突破-5%", UseCaseStockSignal.BreakOutN5),
        ;

        /**
         * Bull signals take priorities 0 to 19 straight from declaration order, so reordering
         * entries changes their ranking.
         */
        override val priority = ordinal
        override val colorRes = R.color.bull

        companion object {
            val all by lazy { values().toList() }
        }
    }

    enum class Bear(
        override val display: String,
        override val useCaseType: UseCaseStockSignal
    ) : StockSignal {
        RecordLow("創低", UseCaseStockSignal.RecordLow),
        Kill("瞬間急殺", UseCaseStockSignal.Kill),
        KillWave("短線殺跌", UseCaseStockSignal.KillWave),
        PriceAvgDown("反碰下降\n均價線", UseCaseStockSignal.PriceAvgDown),
        BreakDown("跌破平盤", UseCaseStockSignal.BreakDown),
        SellContinuously("連續\n大單賣出", UseCaseStockSignal.SellContinuously),
        Sell499("499大單\n賣出", UseCaseStockSignal.Sell499),
        Fall2("高點回檔\n2%", UseCaseStockSignal.Fall2),
        NegativeK3("長黑棒\n3%", UseCaseStockSignal.NegativeK3),
        NegativeK5("長黑棒\n5%", UseCaseStockSignal.NegativeK5),
        LimitDownOnOpen("開盤跌停", UseCaseStockSignal.LimitDownOnOpen),
        AlmostLimitDown("快要跌停", UseCaseStockSignal.AlmostLimitDown),
        LimitDown("跌停鎖住", UseCaseStockSignal.LimitDown),
        LimitUpResume("漲停打開", UseCaseStockSignal.LimitUpResume),
        WeakOnOpen("開盤弱勢", UseCaseStockSignal.WeakOnOpen),
        BearOnOpen("開盤偏空", UseCaseStockSignal.BearOnOpen),
        BreakDown3("跌破3%", UseCaseStockSignal.BreakDown3),
        BreakDown5("跌破5%", UseCaseStockSignal.BreakDown5),
        BreakDownN3("跌破-3%", UseCaseStockSignal.BreakDownN3),
        BreakDownN5("跌破-5%", UseCaseStockSignal.BreakDownN5),
        ;

        /**
         * Offset by bearPriority, so the 20 bear entries take 23 to 42, after the neutral range.
         */
        override val priority = ordinal + bearPriority
        override val colorRes = R.color.bear

        companion object {
            val all by lazy { values().toList() }
        }
    }

    enum class Neutral(
        override val display: String,
        override val useCaseType: UseCaseStockSignal
    ) : StockSignal {
        VolumeBang("爆量", UseCaseStockSignal.VolumeBang),
        BreakVolume("突破\n今日大量", UseCaseStockSignal.BreakVolume),
        BigAmplitude("大振幅", UseCaseStockSignal.BigAmplitude),
        ;

        /**
         * Offset by neutralPriority (20), giving 20 to 22, between the bull and bear ranges.
         */
        override val priority = ordinal + neutralPriority
        override val colorRes = R.color.neutral

        companion object {
            val all by lazy { values().toList() }
        }
    }

    companion object {
        /**
         * 直接算出各family的起始號碼位置
         */
        private val neutralPriority by lazy { Bull.all.size }
        /**
         * Bear starts after neutral: 20 plus 3 neutral entries gives 23.
         */
        private val bearPriority by lazy { neutralPriority + Neutral.all.size }

        /**
         * Builds the combined list on each call and scans it linearly. Every entry names a
         * distinct use-case type, so at most one matches. Null means no family covers the given
         * signal.
         */
        fun findByUseCaseType(signal: UseCaseStockSignal): StockSignal? {
            return (Bull.all + Bear.all + Neutral.all).find { it.useCaseType == signal }
        }
    }
}
