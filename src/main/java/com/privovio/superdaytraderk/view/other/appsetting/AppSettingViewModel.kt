/*
 * View model for the app-setting screen, told each forum filter switch change.
 */
package com.privovio.superdaytraderk.view.other.appsetting

import androidx.lifecycle.ViewModel

class AppSettingViewModel : ViewModel() {

    fun setIsFilterNonBindPhoneAuthor(isChecked: Boolean) {
    }
}
