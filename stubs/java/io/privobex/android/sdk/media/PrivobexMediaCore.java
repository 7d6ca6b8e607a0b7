/*
 * Stand-in for the Privobex streaming SDK's PrivobexMediaCore (io.privobex, not served here). The
 * real core connects a media browser to the SDK's playback service and renders the stream into the
 * UI container; the renderer and the streaming device path are not rebuilt. This core connects a
 * real MediaBrowserCompat to PrivobexMediaService (a plain playback service that reports states and
 * plays nothing), hands the caller's ConnectionCallback the connection events, and once connected
 * offers the session's MediaControllerCompat; setUiContainer sets that controller on the container's
 * activity and shows nothing. PrivobexMediaService must be declared in the manifest with the
 * android.media.browse.MediaBrowserService intent filter.
 */
package io.privobex.android.sdk.media;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.View;

import io.privobex.android.sdk.authentication.identity.Identity;
import stubs.StandIns;

public class PrivobexMediaCore {

    public static final String EXTRA_IDENTITY = "io.privobex.IDENTITY";

    private final MediaBrowserCompat mediaBrowser;
    private volatile MediaControllerCompat mediaController;
    private View uiContainer;

    public PrivobexMediaCore(Identity identity, MediaBrowserCompat.ConnectionCallback callback) {
        Context context = StandIns.application();
        if (context == null) throw new IllegalStateException("No application to connect from");
        Bundle hints = new Bundle();
        hints.putString(EXTRA_IDENTITY, identity.name());
        mediaBrowser = new MediaBrowserCompat(
                context,
                new ComponentName(context, PrivobexMediaService.class),
                new MediaBrowserCompat.ConnectionCallback() {
                    @Override
                    public void onConnected() {
                        mediaController = new MediaControllerCompat(context, mediaBrowser.getSessionToken());
                        callback.onConnected();
                    }

                    @Override
                    public void onConnectionSuspended() {
                        mediaController = null;
                        callback.onConnectionSuspended();
                    }

                    @Override
                    public void onConnectionFailed() {
                        mediaController = null;
                        callback.onConnectionFailed();
                    }
                },
                hints);
    }

    public MediaBrowserCompat getMediaBrowser() {
        return mediaBrowser;
    }

    /** The session's controller once connected, else null. */
    public MediaControllerCompat getMediaController() {
        return mediaController;
    }

    /** Where the video would be drawn; its activity gets the session's controller. */
    public void setUiContainer(View container) {
        uiContainer = container;
        Context context = container.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && mediaController != null) {
            MediaControllerCompat.setMediaController((Activity) context, mediaController);
        }
    }
}
