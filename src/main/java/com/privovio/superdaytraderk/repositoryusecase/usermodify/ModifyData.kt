/*
 * Snapshot of per-id flags for channel follows, article bookmarks, likes and deletions, each map
 * keyed by id.
 */
package com.privovio.superdaytraderk.repositoryusecase.usermodify

data class ModifyData(
    val channelFollowState: Map<Long, Boolean>,
    val articleBookmarkState: Map<Long, Boolean>,
    val articleLikeState: Map<Long, Boolean>,
    val articleDeleteState: Map<Long, Boolean>
)
