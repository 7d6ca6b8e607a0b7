/*
 * Represents one queued popup and how it hands control back to MainPagePopupManager: a dialog
 * advances on dismiss, a plain activity at once, an activity-for-result through the manager's
 * onActivityResult, and an action only when its task calls popNext. showIfNotHandled shows an item
 * once, and a repeat delivery just advances the queue.
 */
package com.privovio.superdaytraderk.view.popup

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AlertDialog

abstract class PopupItem(
    protected val manager: MainPagePopupManager,
) {

    private var hasBeenHandled = false

    fun showIfNotHandled(context: Context) {
        if (hasBeenHandled) {
            manager.popNext()
        } else {
            hasBeenHandled = true
            show(context)
        }
    }

    fun popNext() {
        manager.popNext()
    }

    protected abstract fun show(context: Context)

    class Dialog(
        manager: MainPagePopupManager,
        private val dialogBuilder: AlertDialog.Builder.(Context) -> AlertDialog,
    ) : PopupItem(manager = manager) {

        override fun show(context: Context) {
            AlertDialog.Builder(context)
                .setOnDismissListener {
                    popNext()
                }.dialogBuilder(context)
                .show()
        }

    }

    class Activity(
        manager: MainPagePopupManager,
        private val intentBuilder: (Context) -> Intent,
    ) : PopupItem(manager = manager) {

        override fun show(context: Context) {
            context.startActivity(intentBuilder(context))
            popNext()
        }

    }

    class ActivityForResult(
        manager: MainPagePopupManager,
        private val intentBuilder: (Context) -> Intent,
    ) : PopupItem(manager = manager) {

        override fun show(context: Context) {
            // A non-Activity context launches nothing, which leaves this item current.
            val activity = context as? android.app.Activity
            activity?.startActivityForResult(
                intentBuilder(context),
                MainPagePopupManager.POPUP_REQUEST_CODE,
            )
        }

    }

    class Action(
        manager: MainPagePopupManager,
        private val task: PopupItem.(Context) -> Unit,
    ) : PopupItem(manager = manager) {

        override fun show(context: Context) {
            // The item is the receiver, so the task can call popNext when it is done.
            task.invoke(this, context)
        }

    }
}
