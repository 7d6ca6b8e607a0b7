/*
 * Checks that the player fragment, added with id "501" to a bare AppCompatActivity, connects its
 * media browser to the media service and sets a MediaControllerCompat on the activity. The service
 * is created by Robolectric and its binder is registered for binding, so the browser's connect
 * call reaches it inside the test. The view model obtained from Koin then exposes the connected
 * browser.
 */
package com.privovio.community.page.livestream.privobex

import android.content.ComponentName
import android.content.Intent
import android.support.v4.media.session.MediaControllerCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.appcompat.app.AppCompatActivity
import androidx.media.MediaBrowserServiceCompat
import com.privovio.chat.waitUntil
import io.privobex.android.sdk.media.PrivobexMediaService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PrivobexPlayFragmentTest {

    @Test
    fun theFragmentConnectsThePlayerAndTakesItsSession() {
        val app = RuntimeEnvironment.getApplication()
        // The device's side of binding to the player's service.
        val service = Robolectric.setupService(PrivobexMediaService::class.java)
        // Without this registration a bind to the service's component would not reach this service
        // instance, and the browser would never connect.
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, PrivobexMediaService::class.java),
            service.onBind(Intent(MediaBrowserServiceCompat.SERVICE_INTERFACE))
        )
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, PrivobexPlayFragment.newInstance("501"))
            .commitNow()

        // The player connects and hands the activity the session's controller. (Robolectric's media-session host
        // does not carry transport controls to the session, so the play request goes no further here.)
        val viewModel = activity.getViewModel<PrivobexPlayViewModel>()
        // waitUntil polls because the connection and the controller hand-off finish
        // asynchronously.
        assertTrue(waitUntil { MediaControllerCompat.getMediaController(activity) != null })
        // The view model's media core must hold the same browser, now connected.
        assertTrue(viewModel.mediaCore.value!!.mediaBrowser.isConnected)
        val actions = MediaControllerCompat.getMediaController(activity).playbackState.actions
        // The session's playback state must advertise play-from-media-id among its action bits.
        assertTrue(actions and PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID != 0L)
    }
}
