package com.privovio.superdaytraderk.view.stock.k.mainchart.minute

import com.privovio.superdaytraderk.repositoryusecase.k.minute.UseCaseMinuteK

/**
 * Extract average price list from minute-K data.
 * (從分時 K 棒資料中提取均價列表)
 */
private fun List<UseCaseMinuteK>.avgPriceOf(): List<Double> = map { it.avgPrice }
