/*
 * Immutable value pairing a custom group's id and name with its stock ids.
 */
package com.privovio.superdaytraderk.repositoryusecase.customgroup

data class RepositoryCustomGroup(
    val id: String,
    val name: String,
    val stockIds: List<String>,
)
