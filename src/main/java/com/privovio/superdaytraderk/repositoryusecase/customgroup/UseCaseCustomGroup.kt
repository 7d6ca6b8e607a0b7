/*
 * Custom group value whose generated equals and hashCode cover id, name and the ordered stock id
 * list.
 */
package com.privovio.superdaytraderk.repositoryusecase.customgroup

data class UseCaseCustomGroup(
    val id: String,
    val name: String,
    val stockIds: List<String>,
)
