/*
 * Event kinds that detail rows report to the adapter's item listener.
 */
package com.privovio.superdaytraderk.view.main.customgroup.edit.content.detail

enum class CustomGroupEditContentDetailEvent{
    Delete,
    Swap
}
