/*
 * Wraps Firebase Analytics user properties as a closed set of name and value pairs, where each
 * subtype fixes the name. setProperty writes the pair through the Application taken from Koin's
 * root scope and then logs it.
 */
package com.privovio.superdaytraderk.firebase

import android.app.Application
import com.privovio.superdaytraderk.utils.logD
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext

sealed class FirebaseUserProperty(val name: String, val value: String) {
    companion object {
        private val TAG by lazy { FirebaseUserProperty::class.java.simpleName }
    }

    data class GuidType(private val lastGuidChar: String) : FirebaseUserProperty("GuidType", lastGuidChar)

    @OptIn(KoinInternalApi::class)
    fun setProperty() {
        /**
         * Needs Koin started with an Application in the root scope, or the lookup fails before
         * anything is sent.
         */
        FirebaseAnalytics.getInstance(GlobalContext.get().scopeRegistry.rootScope.get<Application>()).setUserProperty(name, value)
        logD(TAG, "$name: $value")
    }

    sealed class AuthType(value: String) : FirebaseUserProperty("AuthType", value) {
        object Normal : AuthType("notPurchaser")
        object AppVersion : AuthType("appPurchaser")
        object PcVersion : AuthType("pcPurchaser")
    }
}
