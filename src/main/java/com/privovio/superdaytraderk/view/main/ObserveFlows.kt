/*
 * Starts two coroutines in the receiver scope that collect MainActivity's view-model flows for as
 * long as that scope stays active. The first opens AdActivity when a Show ad model arrives. The
 * second turns each non-default IAR value into a dialog and adds it at the front of the activity's
 * popup manager. That dialog's buttons report app events and then either show the recommend dialog
 * or start the Play in-app review flow.
 */
package com.privovio.superdaytraderk.view.main

import android.content.DialogInterface
import android.widget.TextView

import com.privovio.superdaytraderk.R
import com.privovio.superdaytraderk.repositoryusecase.ad.RepositoryAd
import com.privovio.superdaytraderk.stuff.appevent.Event
import com.privovio.superdaytraderk.view.ad.AdActivity
import com.privovio.superdaytraderk.view.popup.PopupItem
import com.google.android.material.button.MaterialButton
import com.google.android.play.core.review.ReviewManagerFactory

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeFlows(activity: MainActivity) {
    launch {
        // Nulls are dropped, and an ad equal to the previous one is skipped, so AdActivity is not
        // started twice for it (MainActivity collects once for its life).
        activity.viewModel.adFlow.filterNotNull().distinctUntilChanged().collectLatest { model ->
            if (model != RepositoryAd.Empty) {
                // Only Show starts AdActivity, so Empty and any other kind of ad model open
                // nothing.
                when (model) {
                    is RepositoryAd.Show -> {
                        val intent = AdActivity.createIntent(activity)
                        activity.startActivity(intent)
                    }
                    else -> {
                    }
                }
            }
        }
    }

    launch {
        // The block never suspends, so each collected value is fully handled before the next one,
        // even with collectLatest.
        activity.viewModel.iarFlow.collectLatest {
            val iar = it
            // The default IAR value means no prompt, while any other value supplies the dialog's
            // message and its two button texts.
            if (iar != MainViewModel.IAR.default) {
                // The dialog is built inside this block from the setCancelable, setView and create
                // calls on its receiver, and the block's argument is ignored.
                val popupItem = PopupItem.Dialog(activity.popupManager) { _ ->
                    val dialogView =
                        activity.layoutInflater.inflate(R.layout.dialog_iar_is_rank, null)
                    // Cancel path: it records the negative event, calls diss, shows the recommend
                    // dialog and then closes this dialog.
                    val negativeAction =
                        fun(
                            dialog: DialogInterface
                        ) {
                            //user clicked cancel button
                            activity.viewModel.onAppEvent(Event.IAR.IarDialogNegativeBtnClicked)
                            activity.viewModel.diss()
                            activity.showRecommendDialog()
                            dialog.dismiss()
                        }
                    val positiveAction =
                        fun(
                            dialog: DialogInterface
                        ) {
                            //user clicked ok button
                            activity.viewModel.onAppEvent(Event.IAR.IarDialogPositiveBtnClicked)
                            // OK path: it records the positive event and calls likeApp before
                            // asking Play for review info.
                            activity.viewModel.likeApp()

                            //start the in-app review flow
                            val manager = ReviewManagerFactory.create(activity)
                            // The request runs asynchronously, and the review UI launches only if
                            // it succeeds; a failed request is dropped without notice.
                            val request = manager.requestReviewFlow()
                            request.addOnCompleteListener { task ->
                                if (task.isSuccessful) {
                                    // We can get the ReviewInfo object
                                    val reviewInfo = task.result
                                    val flow = manager.launchReviewFlow(activity, reviewInfo)
                                    flow.addOnCompleteListener { _ ->
                                        // The flow has finished. The API does not indicate whether the user
                                        // reviewed or not, or even whether the review dialog was shown. Thus, no
                                        // matter the result, we continue our app flow.

                                    }
                                }
                            }

                            // The dialog is dismissed at once, without waiting for the review
                            // tasks to finish.
                            dialog.dismiss()
                        }
                    // Because it is not cancelable, back presses and outside taps leave it open,
                    // so the two buttons are the way to close it.
                    setCancelable(false)
                        .setView(dialogView)
                        .create().apply dialog@{
                            window?.setBackgroundDrawableResource(R.drawable.inset_dialog_bg_transparent)
                            dialogView.findViewById<TextView>(R.id.message_textView).setText(iar.msg)

                            dialogView.findViewById<MaterialButton>(R.id.negative_materialBtn)
                                .apply {
                                    text = iar.negative
                                    setOnClickListener {
                                        // this@dialog is the created dialog, not the button, so
                                        // the action dismisses the dialog itself.
                                        negativeAction.invoke(this@dialog)
                                    }
                                }

                            dialogView.findViewById<MaterialButton>(R.id.positive_materialBtn)
                                .apply {
                                    text = iar.positive
                                    setOnClickListener {
                                        positiveAction.invoke(this@dialog)
                                    }
                                }
                        }
                }
                // addFirst places this item before any items the popup manager already holds.
                activity.popupManager.addFirst(popupItem)
            }
        }
    }
}
