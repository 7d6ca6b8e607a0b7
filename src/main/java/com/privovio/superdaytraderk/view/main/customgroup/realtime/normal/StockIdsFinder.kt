/*
 * Returns the stock ids of the first group whose id matches, or an empty list when no group
 * matches.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.normal

import com.privovio.superdaytraderk.repositoryusecase.customgroup.UseCaseCustomGroup

fun findStockIds(
    groups: List<UseCaseCustomGroup>,
    groupId: String
): List<String> {
    return groups.firstOrNull { group ->
        group.id == groupId
    }?.stockIds ?: emptyList()
}
