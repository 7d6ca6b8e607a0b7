/*
 * Fetch requests, a fresh load or the next page, each asking ten items.
 */
package com.privovio.superdaytraderk.view.forum.list

sealed class FetchEvent(val fetchCount: Int) {
    data class LoadNew(val skipCache: Boolean) : FetchEvent(fetchCount = 10)
    object LoadMore : FetchEvent(fetchCount = 10)
}
