/*
 * Stores app settings and cached ad and marquee values in one Preferences DataStore file, each
 * under a typed key declared as a field. Getters return Flows built by private helpers that map
 * the store's data stream to one key's value, so collectors see new values after each write.
 * Setters are suspend functions that write one key through DataStore.edit. An absent key comes
 * back as null for strings, booleans and string sets, or as a caller-given default for longs.
 * toggleOriginalKEnabled reads and writes inside one edit block rather than pairing a getter with
 * a setter.
 */
package com.privovio.superdaytraderk.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest

class DayTradeKDataStore(context: Context) {

    companion object {
        /**
         * Declaring the delegate once in the companion makes every instance of this class share
         * one DataStore for the file, since DataStore permits only one active instance per file in
         * a process.
         */
        private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
            "BrokerKDataStore"
        )
    }

    /**
     * The string passed to each key is its stored name, so renaming it makes values already saved
     * under the old name unreadable through this class.
     */
    private val isHitTrialDialogShown = booleanPreferencesKey("isHitTrialDialogShown")
    private val adDay = longPreferencesKey("adDay")
    private val adContent = stringPreferencesKey("adContent")
    private val marqueeDay = longPreferencesKey("marqueeDay")
    private val marqueeContent = stringPreferencesKey("marqueeContent")
    private val displayWallOriginalKEnabled = booleanPreferencesKey("displayWallOriginalKEnabled")
    private val priceAvgEnabled = booleanPreferencesKey("priceAvgEnabled")
    private val cdpEnabled = booleanPreferencesKey("cdpEnabled")
    private val axisDisplay = stringPreferencesKey("axisDisplay")
    private val axisBound = stringPreferencesKey("axisBound")
    private val indexNewRecordEnabled = booleanPreferencesKey("indexNewRecordEnabled")
    private val indexTurnEnabled = booleanPreferencesKey("indexTurnEnabled")
    private val txf1BangEnabled = booleanPreferencesKey("txf1BangEnabled")
    private val txf1TurnEnabled = booleanPreferencesKey("txf1TurnEnabled")
    private val clearCustomSignalDaily = booleanPreferencesKey("clearCustomSignalDaily")
    private val customGroupSignalKeys = stringSetPreferencesKey("customGroupSignalKeys")
    private val originalKEnabled = booleanPreferencesKey("originalKEnabled")

    private val dataStore = context.dataStore

    /**
     * The default is emitted only while the key is absent; for example getAdDays(3) emits 3 until
     * setAdDays has written a value.
     */
    fun getAdDays(default: Long) = getLongData(adDay, default)

    suspend fun setAdDays(days: Long) = setLongData(adDay, days)

    fun getAdContent() = getStringData(adContent)

    suspend fun setAdContent(content: String) = setStringData(adContent, content)

    /**
     * Emits null until a value has been set, so collectors can tell an unrecorded state from an
     * explicit false.
     */
    fun isHitTrialDialogShownFlow(): Flow<Boolean?> = getBoolean(isHitTrialDialogShown)

    /**
     * Returns the Preferences snapshot produced by the edit, unlike the Unit-returning boolean
     * setters below, which discard it.
     */
    suspend fun setIsHitTrialDialogShown(isShown: Boolean): Preferences =
        setBoolean(isHitTrialDialogShown, isShown)

    fun getMarqueeDays(default: Long) = getLongData(marqueeDay, default)

    suspend fun setMarqueeDays(days: Long) = setLongData(marqueeDay, days)

    fun getMarqueeContent() = getStringData(marqueeContent)

    suspend fun setMarqueeContent(content: String) = setStringData(marqueeContent, content)

    fun isDisplayWallOriginalKEnabled() = getBoolean(displayWallOriginalKEnabled)

    suspend fun setDisplayWallOriginalKEnabled(isEnable: Boolean) {
        setBoolean(displayWallOriginalKEnabled, isEnable)
    }

    fun isPriceAvgEnabled() = getBoolean(priceAvgEnabled)

    suspend fun setPriceAvgEnabled(isEnable: Boolean) {
        setBoolean(priceAvgEnabled, isEnable)
    }

    fun isCDPEnabled() = getBoolean(cdpEnabled)

    suspend fun setCDPEnabled(isEnable: Boolean) {
        setBoolean(cdpEnabled, isEnable)
    }

    fun getAxisDisplay() = getStringData(axisDisplay)

    suspend fun setAxisDisplay(display: String) = setStringData(axisDisplay, display)

    fun getAxisBound() = getStringData(axisBound)

    suspend fun setAxisBound(bound: String) = setStringData(axisBound, bound)

    fun isIndexNewRecordEnabled() = getBoolean(indexNewRecordEnabled)

    suspend fun setIndexNewRecordEnabled(isEnable: Boolean) {
        setBoolean(
            indexNewRecordEnabled,
            isEnable
        )
    }

    fun isIndexTurnEnabled() = getBoolean(indexTurnEnabled)

    suspend fun setIndexTurnEnabled(isEnable: Boolean) {
        setBoolean(
            indexTurnEnabled,
            isEnable
        )
    }

    fun isTXF1BangEnabled() = getBoolean(txf1BangEnabled)

    suspend fun setTXF1BangEnabled(isEnable: Boolean) {
        setBoolean(
            txf1BangEnabled,
            isEnable
        )
    }

    fun isTXF1TurnEnabled() = getBoolean(txf1TurnEnabled)

    suspend fun setTXF1TurnEnabled(isEnable: Boolean) {
        setBoolean(
            txf1TurnEnabled,
            isEnable
        )
    }

    fun isClearCustomSignalDaily() = getBoolean(clearCustomSignalDaily)

    suspend fun setClearCustomSignalDaily(isClearDaily: Boolean) {
        setBoolean(
            clearCustomSignalDaily,
            isClearDaily
        )
    }

    fun getCustomGroupSignalKeys() = getStringSetData(customGroupSignalKeys)

    /**
     * Converting to a Set drops duplicates, so a list like a, b, a is stored as the two values a
     * and b, and list order is not part of what is stored.
     */
    suspend fun setCustomGroupSignalKeys(value: List<String>) = setStringSetData(
        customGroupSignalKeys,
        value.toSet()
    )

    /**
     * Unlike the other boolean getters, this maps an absent value to false, so collectors always
     * receive a non-null Boolean.
     */
    fun isOriginalKEnabled() = getBoolean(originalKEnabled).mapLatest { it ?: false }

    /**
     * Reading and writing in the same edit transaction serializes concurrent toggles, so two quick
     * calls each see the other's result and return the flag to its starting value; an absent key
     * counts as false, so the first toggle stores true.
     */
    suspend fun toggleOriginalKEnabled() {
        dataStore.edit { preferences ->
            val isEnable = preferences[originalKEnabled] ?: false
            preferences[originalKEnabled] = !isEnable
        }
    }

    /**
     * The data stream emits on any change in the file, including other keys, and map does not
     * filter repeats, so collectors can receive the same value more than once.
     */
    private fun getLongData(key: Preferences.Key<Long>, default: Long = 0): Flow<Long> {
        return dataStore.data.map { preferences ->
            preferences[key] ?: default
        }
    }

    /**
     * edit suspends until the change is written, and a failed write surfaces as an exception
     * thrown to the caller of the public setter.
     */
    private suspend fun setLongData(key: Preferences.Key<Long>, days: Long) {
        dataStore.edit { preferences ->
            preferences[key] = days
        }
    }

    private fun getStringData(key: Preferences.Key<String>): Flow<String?> {
        return dataStore.data.map { preferences ->
            preferences[key]
        }
    }

    private suspend fun setStringData(key: Preferences.Key<String>, content: String) {
        dataStore.edit { preferences ->
            preferences[key] = content
        }
    }

    private fun getBoolean(key: Preferences.Key<Boolean>): Flow<Boolean?> {
        return dataStore.data.map { preferences ->
            preferences[key]
        }
    }

    /**
     * The expression body passes on the Preferences returned by edit, which is what lets
     * setIsHitTrialDialogShown declare a Preferences result.
     */
    private suspend fun setBoolean(key: Preferences.Key<Boolean>, isEnable: Boolean) =
        dataStore.edit { preferences ->
            preferences[key] = isEnable
        }

    /**
     * Emits null when no set has been stored, which is distinct from an empty set stored by
     * setCustomGroupSignalKeys with an empty list.
     */
    private fun getStringSetData(key: Preferences.Key<Set<String>>): Flow<Set<String>?> {
        return dataStore.data.map { preferences ->
            preferences[key]
        }
    }

    private suspend fun setStringSetData(key: Preferences.Key<Set<String>>, value: Set<String>) {
        dataStore.edit { preferences ->
            preferences[key] = value
        }
    }
}
