/*
 * Lists the three actions an item row can report to the adapter's listener.
 */
package com.privovio.superdaytraderk.view.main.customgroup.realtime.shared

enum class CustomGroupRealtimeEvent {
    CheckItOut,
    Signal,
    Delete
}
