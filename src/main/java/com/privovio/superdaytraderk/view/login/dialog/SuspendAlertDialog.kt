/*
 * Turns an AlertDialog.Builder into the source of one DialogAction for a waiting coroutine. Each
 * button setter wraps the caller's listener so that, after it runs, the pressed button's action is
 * stored in dialogAction. The dismiss listener set in init, or set later through
 * setOnDismissListener, runs the caller's listener and then resumes the continuation with the
 * stored action.
 */
package com.privovio.superdaytraderk.view.login.dialog

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AlertDialog

import kotlinx.coroutines.CancellableContinuation

@Suppress("UNCHECKED_CAST")
class SuspendAlertDialog(
    context: Context,
    continuation: CancellableContinuation<DialogAction>
) : AlertDialog.Builder(context) {

    private val continuation =
        continuation as CancellableContinuation<DialogAction>

    /**
     * Stays None if the dialog is dismissed without a wrapped button being pressed, for example by
     * a back press.
     */
    private var dialogAction: DialogAction = DialogAction.None

    private fun onClickListener(
        action: DialogAction,
        listener: DialogInterface.OnClickListener?
    ): DialogInterface.OnClickListener {
        // A null listener still gets a wrapper, so the press is recorded even when the caller
        // reacts to nothing.
        return DialogInterface.OnClickListener { interfaceDialog, which ->
            listener?.onClick(interfaceDialog, which)
            dialogAction = action
        }
    }

    /**
     * Both overloads of every button setter are overridden, so the text and resource-id forms
     * record the same action.
     */
    override fun setPositiveButton(
        textId: Int,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog.Builder {
        return super.setPositiveButton(
            textId,
            onClickListener(
                DialogAction.Positive,
                listener
            )
        )
    }

    override fun setPositiveButton(
        text: CharSequence?,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog.Builder {
        return super.setPositiveButton(
            text,
            onClickListener(
                DialogAction.Positive,
                listener
            )
        )
    }

    override fun setNegativeButton(
        textId: Int,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog.Builder {
        return super.setNegativeButton(
            textId,
            onClickListener(
                DialogAction.Negative,
                listener
            )
        )
    }

    override fun setNegativeButton(
        text: CharSequence?,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog.Builder {
        return super.setNegativeButton(
            text,
            onClickListener(
                DialogAction.Negative,
                listener
            )
        )
    }

    override fun setNeutralButton(
        textId: Int,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog.Builder {
        return super.setNeutralButton(
            textId,
            onClickListener(
                DialogAction.Neutral,
                listener
            )
        )
    }

    override fun setNeutralButton(
        text: CharSequence?,
        listener: DialogInterface.OnClickListener?
    ): AlertDialog.Builder {
        return super.setNeutralButton(
            text,
            onClickListener(
                DialogAction.Neutral,
                listener
            )
        )
    }

    override fun setOnDismissListener(
        onDismissListener: DialogInterface.OnDismissListener?
    ): AlertDialog.Builder {
        // Any listener passed later is wrapped the same way, so replacing it cannot drop the
        // resume. The caller's listener runs first, then the coroutine receives the action.
        return super.setOnDismissListener { dialogInterface ->
            onDismissListener?.onDismiss(dialogInterface)
            continuation.resumeWith(Result.success(dialogAction))
        }
    }

    init {
        // This installs the resuming listener even if the caller never sets one. Without it, the
        // suspended coroutine would never resume.
        setOnDismissListener(null)
    }
}
