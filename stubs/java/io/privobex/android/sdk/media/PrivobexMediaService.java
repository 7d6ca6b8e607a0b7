/*
 * Stand-in for the Privobex streaming SDK's playback service (io.privobex, not served here), which
 * PrivobexMediaCore's media browser connects to. It has no stream catalogue and no renderer: a live
 * item "live:<stream id>" is known as playable, browsing lists nothing, and the session reports the
 * playback states its transport controls lead to (play from a media id: buffering, then playing;
 * pause; stop) while playing nothing.
 */
package io.privobex.android.sdk.media;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media.MediaBrowserServiceCompat;

import java.util.ArrayList;
import java.util.List;

public class PrivobexMediaService extends MediaBrowserServiceCompat {

    private static final String ROOT_ID = "root";
    private static final String LIVE_PREFIX = "live:";

    private MediaSessionCompat session;

    @Override
    public void onCreate() {
        super.onCreate();
        session = new MediaSessionCompat(this, "PrivobexMediaService");
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public void onPlayFromMediaId(String mediaId, Bundle extras) {
                session.setMetadata(new MediaMetadataCompat.Builder()
                        .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, mediaId)
                        .putString(MediaMetadataCompat.METADATA_KEY_DISPLAY_TITLE, mediaId)
                        .build());
                setState(PlaybackStateCompat.STATE_BUFFERING);
                setState(PlaybackStateCompat.STATE_PLAYING);
            }

            @Override
            public void onPlay() {
                setState(PlaybackStateCompat.STATE_PLAYING);
            }

            @Override
            public void onPause() {
                setState(PlaybackStateCompat.STATE_PAUSED);
            }

            @Override
            public void onStop() {
                setState(PlaybackStateCompat.STATE_STOPPED);
            }
        });
        setState(PlaybackStateCompat.STATE_NONE);
        session.setActive(true);
        setSessionToken(session.getSessionToken());
    }

    private void setState(int state) {
        session.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
                        | PlaybackStateCompat.ACTION_STOP | PlaybackStateCompat.ACTION_PLAY_FROM_MEDIA_ID)
                .setState(state, 0, state == PlaybackStateCompat.STATE_PLAYING ? 1f : 0f)
                .build());
    }

    @Override
    public void onDestroy() {
        session.release();
        super.onDestroy();
    }

    @Nullable
    @Override
    public BrowserRoot onGetRoot(@NonNull String clientPackageName, int clientUid, @Nullable Bundle rootHints) {
        return new BrowserRoot(ROOT_ID, null);
    }

    @Override
    public void onLoadChildren(@NonNull String parentId, @NonNull Result<List<MediaBrowserCompat.MediaItem>> result) {
        result.sendResult(new ArrayList<>());
    }

    @Override
    public void onLoadItem(String itemId, @NonNull Result<MediaBrowserCompat.MediaItem> result) {
        if (itemId == null || !itemId.startsWith(LIVE_PREFIX) || itemId.length() == LIVE_PREFIX.length()) {
            result.sendResult(null);
            return;
        }
        MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                .setMediaId(itemId)
                .setTitle(itemId.substring(LIVE_PREFIX.length()))
                .build();
        result.sendResult(new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
    }
}
