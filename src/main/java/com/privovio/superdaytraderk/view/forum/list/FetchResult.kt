/*
 * Result of a fetch: either the loaded list items or the thrown error.
 */
package com.privovio.superdaytraderk.view.forum.list

sealed class FetchResult {
    data class Success(val response: List<ForumListItem>) : FetchResult()
    data class Error(val throwable: Throwable) : FetchResult()
}
