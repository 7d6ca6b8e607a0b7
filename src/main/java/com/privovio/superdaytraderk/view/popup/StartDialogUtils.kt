/*
 * Fetches and activates remote config, then runs the daily-notification check once the fetch
 * completes, whether it succeeded or failed.
 */
package com.privovio.superdaytraderk.view.popup

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object StartDialogUtils {

    fun addStartDialog(activity: Activity) {
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
            .addOnCompleteListener(activity) {
                showDailyNotificationIfNeeded()
            }
    }

    private fun showDailyNotificationIfNeeded() {
    }

}
