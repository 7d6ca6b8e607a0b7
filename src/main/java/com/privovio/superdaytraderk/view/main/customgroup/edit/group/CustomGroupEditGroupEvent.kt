/*
 * Actions a group row reports to the adapter's callback.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit.group

enum class CustomGroupEditGroupEvent {
    Delete,
    Rename,
    Swap
}
