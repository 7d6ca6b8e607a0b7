/*
 * Shows an upgrade prompt when the trial is no longer available, unless a stored flag says the
 * prompt was already shown. While the Activity is resumed, it combines the use case's
 * trial-availability flow with the data store's shown flag. Each time both values are false, it
 * shows a non-cancelable dialog whose positive button opens IabActivity, then sets the flag so
 * later values skip the dialog.
 */
package com.privovio.superdaytraderk.view.observer

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.privovio.superdaytraderk.datastore.DayTradeKDataStore
import com.privovio.superdaytraderk.repositoryusecase.trial.TrialAvailableUseCase
import com.privovio.superdaytraderk.view.other.iab.IabActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class HitTrialLimitObserver(
    private val trialAvailableUseCase: TrialAvailableUseCase,
    private val dataStore: DayTradeKDataStore
) : DefaultLifecycleObserver {
    // Added by every screen at its creation: one collector a screen, collecting only while the
    // screen is in front, so the dialog shows once, on the screen in front.
    override fun onCreate(owner: LifecycleOwner) {
        if (owner is Activity) {
            owner.lifecycleScope.launch {
                // Collection is cancelled when the Activity leaves RESUMED and restarts from
                // scratch on the next resume.
                owner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                    // A missing stored flag counts as not shown, so a first run can still show the
                    // dialog.
                    val isHitTrialDialogShownFlow =
                        dataStore
                            .isHitTrialDialogShownFlow()
                            .mapLatest { isShown ->
                                isShown ?: false
                            }
                    // combine waits until both flows have a value, then emits again on each new
                    // value from either flow.
                    trialAvailableUseCase
                        .trialAvailableFlow
                        .combine(isHitTrialDialogShownFlow) { trialAvailable, isHitTrialDialogShown ->
                            Pair(trialAvailable, isHitTrialDialogShown)
                        }
                        .flowOn(Dispatchers.IO)
                        .collectLatest { pair ->
                            val trialAvailable = pair.first
                            val isHitTrialDialogShown = pair.second
                            // Example: the pair (false, false) shows the dialog. Once the flag is
                            // stored, the next pair is (false, true) and nothing is shown.
                            if (trialAvailable.not() && isHitTrialDialogShown.not()) {
                                AlertDialog.Builder(owner)
                                    .setCancelable(false)
                                    .setTitle("今天試用結束囉！")
                                    .setMessage("您可以繼續使用APP的部分功能，升級專業版後，即可無限次數、時間地使用全部的功能喔！")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("升級專業版") { _, _ ->
                                        val intent = IabActivity.createIntent(owner)
                                        owner.startActivity(intent)
                                    }
                                    .show()
                                // The flag is written right after show, not on a button press, so
                                // dismissing with either button still counts as shown.
                                dataStore.setIsHitTrialDialogShown(true)
                            }
                        }
                }
            }
        }
    }
}
