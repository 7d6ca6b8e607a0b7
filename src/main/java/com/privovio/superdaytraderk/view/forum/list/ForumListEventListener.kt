/*
 * Receives a view-holder event together with the list item it concerns.
 */
package com.privovio.superdaytraderk.view.forum.list

import com.privovio.superdaytraderk.view.forum.list.viewholder.ForumListEvent

interface ForumListEventListener {
    fun onEvent(event: ForumListEvent, item: ForumListItem)
}
