/*
 * Creates encrypted preferences whose keys and values are protected by a master key held in the
 * Android Keystore. build first tries to open the file once. If that throws, it deletes the stored
 * file and the default master key and tries once more, so unreadable data is replaced by a fresh,
 * empty file. Only failures during cleanup and in the second attempt reach onException, and build
 * returns null if the second attempt fails.
 */
package com.privovio.superdaytraderk.stuff.sharedpreferences

import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey
import java.io.File
import java.security.KeyStore

/**
 * 建立[EncryptedSharedPreferences]
 *
 * @param context application context is okay.
 */
@Suppress("SpellCheckingInspection")
class EncryptedSharedPreferenceBuilder(
    context: Context,
    private val onException: (Exception) -> Unit
) {
    /**
     * Holding the application context keeps a short-lived Context, such as an Activity, from being
     * retained.
     */
    private val context: Context = context.applicationContext

    /**
     * Each call builds a MasterKey under the library's default alias with an AES-256-GCM scheme,
     * creating the key if it does not exist.
     */
    private fun getMasterKeyAlias(): MasterKey {
        return MasterKey.Builder(context).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
    }

    /**
     * build
     *
     * @param fileName which is saved.
     * @return sharedPreference or null.
     */
    fun build(fileName: String): SharedPreferences? {
        var sharedPreference: SharedPreferences? = null
        // A failure here is swallowed without calling onException.
        try {
            sharedPreference = createSharedPreferences(fileName)
        } catch (exception: Exception) {
        }
        if (sharedPreference != null) {
            return sharedPreference
        }
        try {
            // Removing the file and the key first lets the retry start from nothing.
            deleteSharedPreferences(fileName)
            sharedPreference = createSharedPreferences(fileName)
        } catch (exception: Exception) {
            onException(exception)
        }
        return sharedPreference
    }

    private fun createSharedPreferences(fileName: String): SharedPreferences {
        return EncryptedSharedPreferences.create(
            context,
            fileName,
            getMasterKeyAlias(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    private fun clearSharedPreference(fileName: String) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE)
            .edit()
            .clear()
            .apply()
    }

    /**
     * Clears the file's contents, deletes its XML under shared_prefs in the app data directory,
     * and then removes the default master key entry, after which any data encrypted with that key
     * can no longer be decrypted. Errors go to onException, but build still retries.
     */
    private fun deleteSharedPreferences(fileName: String) {
        try {
            val file =
                File(context.filesDir.parent + "/shared_prefs/" + fileName + ".xml")
            clearSharedPreference(fileName)
            if (file.exists()) {
                file.delete()
            }
            val keyStore = KeyStore.getInstance(KEYSTORE_PROVIDER)
            // An AndroidKeyStore instance must be loaded, with no input stream, before its entries
            // can be deleted.
            keyStore.load(null)
            keyStore.deleteEntry(MasterKey.DEFAULT_MASTER_KEY_ALIAS)
        } catch (exception: Exception) {
            onException(exception)
        }
    }

    companion object {
        private const val KEYSTORE_PROVIDER = "AndroidKeyStore"
    }
}
