/*
 * Collects the named Koin qualifiers that let several definitions of one type be registered side
 * by side, grouped in nested objects. The registering side and the resolving side both use these
 * same constants, so each pair agrees on one name.
 */
package com.privovio.superdaytraderk.di

import org.koin.core.qualifier.named

/**
 * Koin qualifiers for the additional information definitions.
 */
object AdditionalInformationQualifier {
    /**
     * named() wraps the string in a qualifier compared by value, so a lookup built elsewhere from
     * the same string reaches the same definition; the strings therefore have to stay distinct
     * across the whole set.
     */
    val MARKET_TICK = named("market_tick")
    val FOCUS_INDUSTRY = named("focus_industry")

    object Usa {
        val STOCK_CALCULATION = named("usa_stock_calculation")
        val STOCK_COMMODITY = named("usa_stock_commodity")
        val STOCK_CORRECTION_DAY_K = named("usa_stock_correction_day_k")
        val SPARK_LINE = named("usa_spark_line")
        val STOCK_CANDLESTICK = named("usa_stock_candlestick")
    }

    object Index {
        val CALCULATION = named("index_calculation")
        val COMMODITY = named("index_commodity")
        val CANDLESTICK = named("index_candlestick")
    }

    object Futures {
        val CALCULATION = named("futures_calculation")
        val COMMODITY = named("futures_commodity")
        val CANDLESTICK = named("futures_candlestick")
    }

    object International {

        /**
         * This object shares its simple name with the outer Futures object. Only the
         * international_ prefix on its strings keeps the two sets apart, so keep that prefix when
         * adding members.
         */
        object Futures {
            val CALCULATION = named("international_futures_calculation")
            val COMMODITY = named("international_futures_commodity")
            val SETTLEMENT_PRICE = named("international_futures_settlement_price")
            val CANDLESTICK = named("international_futures_candlestick")
            val CORRECTION_DAY_K = named("international_futures_correction_day_k")
        }

        object Index {
            val CALCULATION = named("international_index_calculation")
            val COMMODITY = named("international_index_commodity")
            val SETTLEMENT_PRICE = named("international_index_settlement_price")
            val CANDLESTICK = named("international_index_candlestick")
            val CORRECTION_DAY_K = named("international_index_correction_day_k")
            val SIGNAL = named("international_index_signal")
        }
    }

    object TimeEvent {
        val Internal = named("internal_time_event")
        val Stock = named("stock_time_event")
    }

    val VALUE_K_CONSTITUTION = named("value_k_constitution")
    val VALUE_K_MINE_SWEEP = named("value_k_mine_sweep")
}
