package com.privovio.superdaytraderk.repositoryusecase.broker

/**
 * A broker branch of the dtno broker table: its code and name.
 */
data class RepositoryBroker(
    val id: String,
    val name: String,
)
