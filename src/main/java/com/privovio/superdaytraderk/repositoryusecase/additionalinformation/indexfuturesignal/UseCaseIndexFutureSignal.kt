package com.privovio.superdaytraderk.repositoryusecase.additionalinformation.indexfuturesignal

/**
 * 大盤指數訊號
 *
 * @property signal (Signal) 類別
 * @property timeInMillis (Long) 時間
 */
data class UseCaseIndexFutureSignal(val signal: Signal, val timeInMillis: Long) {

    /**
     * 大盤指數通道類別
     *
     * @property channel (String) 通道編號
     */
    enum class Signal(val channel: String) {
        Jump("9000206"), Kill("9000207"), Bull("9000203"), Bear("9000204"), VolumeBang("9000205"), RecordHigh("9000201"), RecordLow("9000202");

        /**
         * 優先權
         *
         */
        val priority: Int by lazy {
            // Priority is the declaration position, so reordering the entries changes it: Jump is
            // 0 and RecordLow is 6.
            ordinal
        }

        companion object {

            /**
             * 全部類別
             *
             */
            val all: List<Signal> by lazy {
                values().toList()
            }

            /**
             * 尋找 index 的類別
             *
             * @param channel (String) 通道編號
             * @return (Signal?) 指數類別
             */
            fun findByChannel(channel: String): Signal? {
                // Returns null for an unknown channel. No two entries share a channel, so at most
                // one can match.
                return all.find { it.channel == channel }
            }
        }
    }
}
