/*
 * Contract for setting or clearing a numeric count badge.
 */
package com.privovio.superdaytraderk.repositoryusecase.badge

interface BadgeManager {

    fun applyCount(count: Int)
    fun removeCount()
}
