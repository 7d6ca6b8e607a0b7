/*
 * Builds AlertDialogs that ask a guest to register: a text dialog with icon, title and message,
 * and an image dialog with positive and negative options. Each builder creates the dialog before
 * inflating the layout, so the click handlers can dismiss it, and then sets the layout as its
 * view.
 */
package com.privovio.superdaytraderk.variable.trial

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import com.privovio.superdaytraderk.databinding.DialogGuestRegistrationBinding
import com.privovio.superdaytraderk.databinding.DialogImageBinding
import com.privovio.superdaytraderk.ext.layoutInflater
import com.privovio.superdaytraderk.stuff.glide.displayImage
import com.privovio.superdaytraderk.view.login.GuestRegistrationActivity

/**
 * JvmOverloads lets Java callers leave out the trailing default parameters. Both callbacks always
 * receive the fixed reason "A".
 */
@JvmOverloads
fun getLuxuryTrialDialog(
    context: Context,
    @DrawableRes icon: Int,
    title: String,
    message: String,
    registrationText: String = "前往註冊",
    onOptionClick: (reason: String, isPositiveClick: Boolean) -> Unit = { _, _ -> },
    onShowListener: (reason: String) -> Unit = {}
): AlertDialog {
    val dialog = AlertDialog.Builder(context).create()
    // The transparent window background leaves only the inflated layout's own background visible.
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    val dialogBinding = DialogGuestRegistrationBinding.inflate(context.layoutInflater)
    dialogBinding.apply {
        iconImageView.setImageResource(icon)
        titleTextView.text = title
        messageTextView.text = message
        registrationTextView.text = registrationText
        // Dismisses the dialog, reports a positive choice, then opens the registration screen.
        registrationTextView.setOnClickListener {
            dialog.dismiss()
            onOptionClick("A", true)
            context.startActivity(GuestRegistrationActivity.createIntent(context))
        }
        cancelTextView.setOnClickListener {
            onOptionClick("A", false)
            dialog.dismiss()
        }
    }
    dialog.setView(dialogBinding.root)
    dialog.setOnShowListener { onShowListener("A") }
    return dialog
}

/**
 * Same text dialog with a different registration label and no-op callbacks.
 */
fun getForumGuestRegistrationDialog(
    context: Context,
    @DrawableRes icon: Int,
    title: String,
    message: String
) = getLuxuryTrialDialog(context, icon, title, message, "快速註冊")

/**
 * Wraps getImageDialog so that a positive choice opens GuestRegistrationActivity before the
 * caller's listener runs, while a negative choice goes straight to the listener.
 */
fun getImageGuestRegistrationDialog(
    context: Context,
    imageUrl: String,
    onOptionListener: (isPositive: Boolean) -> Unit = {},
    onShowListener: () -> Unit = {}
) = getImageDialog(context, imageUrl, {
    if (it) {
        context.startActivity(GuestRegistrationActivity.createIntent(context))
    }
    onOptionListener(it)
}, onShowListener)

fun getImageDialog(
    context: Context,
    imageUrl: String,
    onOptionListener: (isPositive: Boolean) -> Unit = {},
    onShowListener: () -> Unit = {}
): AlertDialog {
    // Cancelling through back press or an outside tap is reported as a negative choice.
    val dialog = AlertDialog.Builder(context)
        .setOnCancelListener { onOptionListener(false) }
        .create()
        .apply { setOnShowListener { onShowListener() } }

    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    val dialogBinding = DialogImageBinding.inflate(context.layoutInflater)
    dialogBinding.apply {
        // Taps on the layout background that the image or option views don't take count as a
        // negative choice.
        root.setOnClickListener {
            onOptionListener(false)
            dialog.dismiss()
        }
        dialogImageImageView.apply {
            // Consume clicks on the image so they don't reach the root's dismiss handler
            setOnClickListener { }
            displayImage(imageUrl)
        }

        // dismiss() does not call the cancel listener, so each option click is reported only once.
        positiveOptionView.setOnClickListener {
            onOptionListener(true)
            dialog.dismiss()
        }
        negativeOptionView.setOnClickListener {
            onOptionListener(false)
            dialog.dismiss()
        }
    }

    dialog.setView(dialogBinding.root)
    return dialog
}
