/*
 * Defines every signal kind, each pairing a lowercase key with a numeric channel string. The
 * companion lookups resolve either string back to an entry by scanning a cached list of all
 * entries, and they return null when nothing matches. Sort priority is simply declaration order,
 * so where an entry sits in the list is part of its behaviour.
 */
package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.shared

/**
 * 訊號種類
 *
 */
enum class UseCaseStockSignal(
    val key: String,
    val channel: String
) {
    /**
     * Priority follows the ordinal, so RecordHigh is 0 and Jump is 2. Inserting or moving an entry
     * shifts the priority of every entry after it.
     */
    RecordHigh("recordhigh", "9402638"),
    RecordLow("recordlow", "9402639"),
    Jump("jump", "9402814"),
    Kill("kill", "9402815"),
    JumpWave("jumpwave", "9402816"),
    KillWave("killwave", "9402817"),
    PriceAvgUp("priceavgup", "9402835"),
    PriceAvgDown("priceavgdown", "9402812"),
    BreakOut("breakout", "9402828"),
    BreakDown("breakdown", "9402827"),
    Buy499("buy499", "9402810"),
    Sell499("sell499", "9402811"),
    BuyContinuously("buycontinuously", "9401053"),
    SellContinuously("sellcontinuously", "9401068"),
    Bounce2("bounce2", "9402839"),
    Fall2("fall2", "9402840"),
    LimitUp("limitup", "9400290"),
    LimitDown("limitdown", "9400293"),
    AlmostLimitUp("almostlimitup", "9401250"),
    AlmostLimitDown("almostlimitdown", "9401255"),
    PositiveK5("positivek5", "9400338"),
    NegativeK5("negativek5", "9400351"),
    PositiveK3("positivek3", "9400336"),
    NegativeK3("negativek3", "9400349"),

    /**
     * The blank line does not restart the numbering: LimitDownResume continues the ordinal
     * sequence at 24.
     */
    LimitDownResume("limitdownresume", "9400292"),
    LimitUpResume("limitupresume", "9400289"),
    BreakOut3("breakout3", "9402821"),
    BreakDown3("breakdown3", "9402825"),
    BreakOutN3("breakoutn3", "9402819"),
    BreakDownN3("breakdownn3", "9402823"),
    BreakOut5("breakout5", "9402822"),
    BreakDown5("breakdown5", "9402826"),
    BreakOutN5("breakoutn5", "9402820"),
    BreakDownN5("breakdownn5", "9402824"),
    VolumeBang("volumebang", "9402809"),
    BreakVolume("breakvolume", "9402818"),
    BigAmplitude("bigamplitude", "9402813"),
    LimitUpOnOpen("limituponopen", "9402831"),
    LimitDownOnOpen("limitdownonopen", "9402832"),
    BullOnOpen("bullonopen", "9402829"),
    BearOnOpen("bearonopen", "9402830"),
    StrongOnOpen("strongonopen", "9402834"),
    WeakOnOpen("weakonopen", "9402833");

    /**
     * 用於排序優先權
     *
     * 值為 ordinal
     */
    val priority: Int = ordinal

    companion object {
        /**
         * 取得 key 對應的 instance
         *
         * @param key 表明要哪個 type signal 的字串
         */
        fun findByKey(key: String): UseCaseStockSignal? {
            // The match is exact and case-sensitive, and the first hit in declaration order wins.
            // An unknown key returns null.
            return all.firstOrNull {
                it.key == key
            }
        }

        /**
         * 取得 channel 對應的 instance
         *
         * @param channel 表明要哪個 type signal 的字串
         */
        fun findByChannel(channel: String): UseCaseStockSignal? {
            // The match is exact string equality, so padded or otherwise altered input gives null.
            // The shown channels are all distinct, so at most one entry can match.
            return all.firstOrNull {
                it.channel == channel
            }
        }

        /**
         * Caches a single list in ordinal order, so the lookups do not build a fresh array through
         * values() on every call.
         */
        val all by lazy {
            values().toList()
        }

        /**
         * Keeps the same order as all, so the first element is "9402638" from RecordHigh.
         */
        val allChannels by lazy {
            all.map {
                it.channel
            }
        }

        /**
         * A fixed subset of 21 entries, kept in ascending ordinal order. It leaves out the limit,
         * K5, resume, N3/N5/3/5 breakout and on-open kinds.
         */
        val availableForFree: List<UseCaseStockSignal> by lazy {
            listOf(
                RecordHigh,
                RecordLow,
                Jump,
                Kill,
                JumpWave,
                KillWave,
                PriceAvgUp,
                PriceAvgDown,
                BreakOut,
                BreakDown,
                Buy499,
                Sell499,
                BuyContinuously,
                SellContinuously,
                Bounce2,
                Fall2,
                PositiveK3,
                NegativeK3,
                VolumeBang,
                BreakVolume,
                BigAmplitude
            )
        }
    }
}
