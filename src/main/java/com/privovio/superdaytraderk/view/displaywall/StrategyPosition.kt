/*
 * Names the strategy positions, each with a key used to look it up through findByKeyOrDefault.
 */
package com.privovio.superdaytraderk.view.displaywall

/**
 * 策略部位
 */
enum class StrategyPosition(val key: String) {
    /**
     * This key is upper case while the others are lower case, and matching is case-sensitive.
     */
    NEUTRAL("NEUTRAL"),
    BULL("bull"),
    BEAR("bear");

    companion object {
        val default: StrategyPosition by lazy { NEUTRAL }
        fun findByKeyOrDefault(
            key: String?,
            default: StrategyPosition = StrategyPosition.default
        ): StrategyPosition {
            return values().firstOrNull {
                it.key == key
            } ?: default
        }
    }
}
