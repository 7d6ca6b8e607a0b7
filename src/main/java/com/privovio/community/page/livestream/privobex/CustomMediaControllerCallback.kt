/*
 * Handles media session callbacks from a MediaControllerCompat. It logs metadata, playback states
 * and browser-service error events. When armed for auto-restart, the first playback state without
 * an error disarms it and resumes playback if that state is buffering or paused. It also reflects
 * the session's DISABLE_AUDIO extra on the host's audio switch. The host supplies the controller
 * and the switch through ActionCallback; either may be null, and the step that uses it is then
 * skipped.
 */
package com.privovio.community.page.livestream.privobex

import android.os.Bundle
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.util.Log
import android.widget.Switch

internal class CustomMediaControllerCallback(
    isNeedRestart: Boolean,
    private val actionCallback: ActionCallback
) : MediaControllerCompat.Callback() {

    /**
     * One-shot flag seeded from the constructor. The first error-free playback state clears it, so
     * each arming gives at most one automatic play(). The host may set it true again.
     */
    var isNeedAutoRestart: Boolean = isNeedRestart

    companion object {
        private const val TAG = "IKala_MediaCB"
    }

    override fun onMetadataChanged(metadata: MediaMetadataCompat) {
        metadata.run {
            Log.d(
                TAG,
                "ID: ${getString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID)}, " +
                    "Title: ${getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE)}, " +
                    "Description: ${getString(MediaMetadataCompat.METADATA_KEY_DISPLAY_DESCRIPTION)}, " +
                    "Thumbnail: ${getString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI)}, " +
                    "Created at: ${getString(MediaMetadataCompat.METADATA_KEY_DATE)}, " +
                    "Duration: ${getLong(MediaMetadataCompat.METADATA_KEY_DURATION)}"
            )
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackStateCompat) {
        // States that carry an error message are only logged and leave the restart flag armed.
        if (TextUtils.isEmpty(state.errorMessage)) {
            Log.d(TAG, state.toString())
            // Handle player
            if (isNeedAutoRestart) {
                // Cleared before the state is checked, so a first state such as PLAYING still
                // disarms the restart without calling play().
                isNeedAutoRestart = false
                // Keeps the host's own restart flag in step with this one.
                actionCallback.setIsRestart(false)
                when (state.state) {
                    PlaybackStateCompat.STATE_BUFFERING,
                    PlaybackStateCompat.STATE_PAUSED
                    -> {
                        actionCallback.mediaControllerCompat?.transportControls?.play()
                    }
                }
            }
        } else {
            Log.e(TAG, state.toString() + " " + state.extras?.getString("EVENT_PLAYER_ERROR_MESSAGE", ""))
        }
    }

    override fun onSessionEvent(event: String, extras: Bundle?) {
        if (event == "EVENT_MEDIA_BROWSER_SERVICE_ERROR") {
            Log.e(event, "${extras?.getString("KEY_MEDIA_BROWSER_ERROR_REASON")}: " +
                "${extras?.getString("KEY_MEDIA_BROWSER_ERROR_MESSAGE")}")
        }
    }

    override fun onExtrasChanged(extras: Bundle) {
        // Checked means audio is enabled. If the key is absent, getBoolean returns false, so the
        // switch is checked.
        actionCallback.audioSwitch?.isChecked = !extras.getBoolean("DISABLE_AUDIO")
    }

    interface ActionCallback {
        fun setIsRestart(isRestart: Boolean)
        val mediaControllerCompat: MediaControllerCompat?
        val audioSwitch: Switch?
    }
}
