/*
 * Defines three constants, First, Second and Third, carrying no extra data.
 */
package com.privovio.superdaytraderk.view.main.news.daytradekarticle.all

enum class DayTradeKArticleAllViewEvent {
    First,
    Second,
    Third
}
