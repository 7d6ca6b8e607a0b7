/*
 * Suspends until a dialog built by the block is dismissed and returns which button closed it.
 */
@file:JvmName("SuspendAlertDialogKt")

package com.privovio.superdaytraderk.view.login.dialog

import android.content.Context

import androidx.appcompat.app.AlertDialog

import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun Context.suspendAlertDialog(
    block: AlertDialog.Builder.() -> Unit
): DialogAction {
    return suspendCancellableCoroutine { continuation ->
        val dialog =
            SuspendAlertDialog(
                this,
                continuation
            )
        dialog.apply(block)
        val alertDialog = dialog.show()
        // Cancelling the coroutine closes the shown dialog, so the dialog does not outlive the
        // waiting call.
        continuation.invokeOnCancellation {
            alertDialog.dismiss()
        }
    }
}
