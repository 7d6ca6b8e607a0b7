/*
 * Holds the per-stock flags derived from one raw label row.
 */
package com.privovio.superdaytraderk.repositoryusecase.stocklabel

data class RepositoryStockLabel(
    val stockId: String,

    //可否先買後賣
    val label1: Boolean?,

    val label2: Boolean?,

    val label3: Boolean
)
