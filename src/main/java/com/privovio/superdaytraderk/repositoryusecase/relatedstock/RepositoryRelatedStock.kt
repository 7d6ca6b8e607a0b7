/*
 * Holds one related stock with the correlation score used for ordering.
 */
package com.privovio.superdaytraderk.repositoryusecase.relatedstock

data class RepositoryRelatedStock(
    val stockId: String,
    val stockName: String,
    val correlation: Double
)
