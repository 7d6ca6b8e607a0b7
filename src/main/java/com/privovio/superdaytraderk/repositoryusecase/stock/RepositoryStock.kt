package com.privovio.superdaytraderk.repositoryusecase.stock

/**
 * A stock of the dtno stock table: its id and name.
 */
data class RepositoryStock(
    val id: String,
    val name: String,
)
