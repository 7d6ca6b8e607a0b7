/*
 * Maps minute candles to their average prices, keeping their order and count.
 */
package com.privovio.superdaytraderk.view.stock.k.mainchart.line

import com.privovio.superdaytraderk.repositoryusecase.k.minute.UseCaseMinuteK

internal fun avgPriceList(lastMinute: List<UseCaseMinuteK>) = lastMinute.map { minute -> minute.avgPrice }
