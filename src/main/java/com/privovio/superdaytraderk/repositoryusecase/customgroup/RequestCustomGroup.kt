/*
 * Carries a custom group's id, name and stock ids; equality compares all three fields.
 */
package com.privovio.superdaytraderk.repositoryusecase.customgroup

data class RequestCustomGroup(
    val id: String,
    val name: String,
    val stockIds: List<String>,
)
