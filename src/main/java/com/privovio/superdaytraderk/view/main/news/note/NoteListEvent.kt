/*
 * Events sent one at a time from the view model to the fragment; the only kind is a short toast
 * message.
 */
package com.privovio.superdaytraderk.view.main.news.note

import android.content.Context

sealed class NoteListEvent {
    data class Toast(val message: String) : NoteListEvent() {
        fun show(context: Context) {
            android.widget.Toast.makeText(
                context,
                message,
                android.widget.Toast.LENGTH_SHORT
            ).show()
        }
    }
}
