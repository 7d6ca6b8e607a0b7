/*
 * Checks that AppPreferences values survive a new instance, which stands for an app restart, and
 * checks where they are stored. With an AndroidKeyStore provider, nothing reaches the plain
 * ADayTradeKPreference file. Without one, the values are written to that file.
 */
package com.privovio.superdaytraderk.stuff.sharedpreferences

import android.content.Context
import java.security.Security
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.keystore.InMemoryAndroidKeyStore

@RunWith(RobolectricTestRunner::class)
class AppPreferencesTest {

    private val context get() = RuntimeEnvironment.getApplication()

    @Test
    fun aMemberIsKeptAcrossARestart() {
        InMemoryAndroidKeyStore.install()
        AppPreferences(context).apply {
            memberGuid = "guid-1"
            memberPk = 42
        }

        val restarted = AppPreferences(context)

        assertEquals("guid-1", restarted.memberGuid)
        assertEquals(42, restarted.memberPk)
        // Encrypted storage worked, so nothing went to the plain fallback file.
        assertFalse(plainFile().contains("memberGuid"))
    }

    @Test
    fun withoutEncryptedStorageValuesGoToThePlainFile() {
        // Removing the provider makes encrypted storage unavailable. The finally block reinstalls
        // it so later tests in the same process still have it.
        Security.removeProvider("AndroidKeyStore")
        try {
            AppPreferences(context).memberGuid = "guid-2"

            assertEquals("guid-2", AppPreferences(context).memberGuid)
            assertEquals("guid-2", plainFile().getString("memberGuid", null))
        } finally {
            InMemoryAndroidKeyStore.install()
        }
    }

    private fun plainFile() = context.getSharedPreferences("ADayTradeKPreference", Context.MODE_PRIVATE)
}
