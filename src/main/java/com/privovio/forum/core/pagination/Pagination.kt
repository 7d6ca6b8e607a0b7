// Part of the forum SDK (com.privovio.forum.core) that the wrappers implement; the SDK hands in the
// implementations, so only the members the wrappers name are declared.
package com.privovio.forum.core.pagination

/** A paged list of [T] that the repository loads page by page. */
interface Pagination<T>
