package com.privovio.superdaytraderk.utils

import com.privovio.publicfeature.stockproperty.usecase.StockCategory

/**
 * The category a stock gets when nothing says otherwise ([defaultStockCategory]).
 */
fun getDefaultStockCategory(): StockCategory = defaultStockCategory
