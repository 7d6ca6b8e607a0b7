/*
 * Binds a list of LayoutNote rows to NoteViewHolder views and forwards clicks to the caller. Each
 * holder reports only a position, and the adapter maps that position back to the current item
 * before calling the note listener.
 */
package com.privovio.superdaytraderk.view.main.news.note

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter

typealias NoteListAdapterOnNoteClickListener = (note: LayoutNote) -> Unit

typealias NoteViewHolderOnPositionClickListener = (position: Int) -> Unit

class NoteListAdapter(private val onNoteClickListener: NoteListAdapterOnNoteClickListener) :
    ListAdapter<LayoutNote, NoteViewHolder>(LayoutNote.LayoutNoteItemCallback()) {
    /**
     * Created once per adapter and shared by every holder. A position outside 0 until itemCount,
     * such as -1 or one left over from an older list, is ignored instead of failing in getItem.
     */
    private val onPositionClickListener: NoteViewHolderOnPositionClickListener = { position ->
        if (position in 0 until itemCount) {
            val item = getItem(position)
            onNoteClickListener(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
        return NoteViewHolder(parent)
    }

    override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
        val item = getItem(position)
        // Every bind passes the same listener, so binding never allocates a new lambda.
        holder.bind(item, onPositionClickListener)
    }

    override fun onViewRecycled(holder: NoteViewHolder) {
        holder.recycle()
    }
}
