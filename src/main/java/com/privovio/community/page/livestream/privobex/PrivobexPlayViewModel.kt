/*
 * Keeps one guest PrivobexMediaCore for the activity scope, connects its media browser once, and
 * publishes the core through mediaCore when the connection succeeds. initCore works only on its
 * first call, and connect is guarded by isConnected. onCleared disconnects and drops the core, so
 * a new ViewModel builds a new one.
 */
package com.privovio.community.page.livestream.privobex

import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.session.MediaControllerCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.privobex.android.sdk.authentication.identity.Identity
import io.privobex.android.sdk.media.PrivobexMediaCore
import kotlinx.coroutines.launch

internal class PrivobexPlayViewModel : ViewModel() {

    @Volatile
    private var isConnected = false

    @Volatile
    private var privobexCore: PrivobexMediaCore? = null

    /**
     * Never reset, so every later initCore call returns at once and only onConnected publishes the
     * core.
     */
    private var isInit = false

    private val _mediaCore: MutableLiveData<PrivobexMediaCore?> by lazy {
        MutableLiveData<PrivobexMediaCore?>()
    }
    val mediaCore: LiveData<PrivobexMediaCore?> = _mediaCore

    private val mediaBrowserCompat: MediaBrowserCompat?
        get() = privobexCore?.mediaBrowser

    private val mediaControllerCompat: MediaControllerCompat?
        get() = privobexCore?.mediaController

    fun initCore() {
        if (isInit) {
            return
        }
        isInit = true
        // viewModelScope runs on the main thread, so assigning LiveData value here is allowed.
        viewModelScope.launch {
            if (privobexCore == null) {
                privobexCore = PrivobexMediaCore(
                    Identity.GUEST,
                    object : MediaBrowserCompat.ConnectionCallback() {

                        override fun onConnected() {
                            // Hands the connected core to any observing fragment.
                            _mediaCore.value = privobexCore
                        }

                        override fun onConnectionSuspended() {}

                        override fun onConnectionFailed() {}
                    }
                )
                // Called after assignment because mediaBrowserCompat reads privobexCore; calling
                // it earlier would find null and do nothing.
                connect()
            } else if (mediaBrowserCompat?.isConnected == true) {
                _mediaCore.value = privobexCore
            } else {
                try {
                    connect()
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
            }
        }
    }

    private fun connect() {
        if (isConnected) {
            return
        }
        // Set before connecting and stays true until disconnect, so repeated calls never
        // reconnect.
        isConnected = true
        mediaBrowserCompat?.connect()
    }

    private fun disconnect() {
        // Clears the flag so a later connect can run again.
        isConnected = false
        mediaBrowserCompat?.disconnect()
    }

    override fun onCleared() {
        // Runs before privobexCore is cleared, because mediaBrowserCompat reads privobexCore.
        disconnect()
        privobexCore = null
        super.onCleared()
    }
}
