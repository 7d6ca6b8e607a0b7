/*
 * Plain value holder for one guid's stored review state, with an all-zero, not-liked default.
 */
package com.privovio.superdaytraderk.datastore.inappreview

data class DataStoreInAppReview(
    val goal1: Int,
    val isLiked: Boolean,
    val goal2: Int
) {
    companion object {
        val default = DataStoreInAppReview(goal1 = 0, isLiked = false, goal2 = 0)
    }
}
