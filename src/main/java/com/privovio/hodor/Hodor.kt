package com.privovio.hodor

import android.content.Context
import android.content.Intent
import androidx.biometric.BiometricManager
import com.privovio.hodor.internal.RealHodor
import com.privovio.hodor.ui.HodorActivity
import com.privovio.hodor.ui.RemovePatternActivity
import com.privovio.hodor.ui.SetPatternActivity

object Hodor {

    // region system permission
    /**
     * Check device is support biometric permission
     */
    fun isDeviceSupportBiometric(context: Context): Boolean {
        // BIOMETRIC_WEAK accepts any biometric class. Any status other than BIOMETRIC_SUCCESS,
        // such as no hardware or nothing enrolled, counts as unsupported.
        return BiometricManager.from(context).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) ==
                BiometricManager.BIOMETRIC_SUCCESS
    }
    // endregion

    // region pattern lock
    /**
     * Check pattern lock already enable in specific user
     *
     * @param user User's unique id
     * @return Return true if user already enable pattern lock
     */
    fun isEnablePatternLock(context: Context, user: String): Boolean {
        // Each call reads storage afresh through a new RealHodor, and this object keeps no state
        // between calls.
        return getEnableLocks(context, user).contains(Lock.Pattern)
    }

    /**
     * Create set pattern Intent
     *
     * @param user User's unique id
     */
    fun setPatternLock(context: Context, user: String): Intent {
        return SetPatternActivity.createIntent(context, user)
    }

    /**
     * Create remove pattern Intent
     *
     * @param user User's unique id
     */
    fun removePatternLock(context: Context, user: String): Intent {
        return RemovePatternActivity.createIntent(context, user)
    }
    // endregion

    // region biometric
    /**
     * Check biometric already enable in specific user
     *
     * @param user User's unique id
     * @return Return true if user already enable biometric
     */
    fun isEnableBiometric(context: Context, user: String): Boolean {
        return getEnableLocks(context, user).contains(Lock.Biometric)
    }

    /**
     * Enable biometric permission for specific user
     *
     * @param userId User's unique id
     *
     */
    fun enableBiometric(context: Context, userId: String) {
        // This has no effect while the user has no pattern, because biometric is only stored
        // alongside a pattern.
        RealHodor(context).setBiometric(userId, true)
    }

    /**
     * Disable biometric permission for specific user
     *
     * @param userId User's unique id
     *
     */
    fun disableBiometric(context: Context, userId: String) {
        RealHodor(context).setBiometric(userId, false)
    }
    // endregion

    // region hold the door
    /**
     * Create hold the door Intent
     *
     * @param user User's unique id
     */
    fun holdTheDoor(context: Context, user: String): Intent {
        return HodorActivity.createIntent(context, user)
    }
    // endregion

    /**
     * Get current to user's enable lock type list
     *
     * @param user User's unique id
     * @return Enable lock type list
     */
    fun getEnableLocks(context: Context, user: String): List<Lock> {
        // The order is Pattern then Biometric. The list is empty for a user with nothing stored.
        return RealHodor(context).getEnableLocks(user)
    }
}
