/*
 * Holds one stock's id, name and StockProperty, as kept in the cached list.
 */
package com.privovio.superdaytraderk.repositoryusecase.dtnostocks

import com.privovio.superdaytraderk.repositoryusecase.stocknamemap.StockProperty

data class RepositoryStock(
    val id: String,
    val name:String,
    /**
     * 股票性質
     */
    val property:StockProperty
)
