/*
 * Stand-in for the Privobex streaming SDK's playback service (io.privobex, not served here), which
 * PrivobexMediaCore's media browser connects to. It has no renderer: a live item "live:<stream id>"
 * is known as playable, the session reports the playback states its transport controls lead to (play
 * from a media id: buffering, then playing; pause; stop) while playing nothing. Browsing "vods" lists
 * the recorded streams the stand-in server names (GET privobex/vods), PAGE_SIZE a page; a page with
 * more after it ends with a browsable item whose extras carry the next page's parent id under
 * "page_token" ("vods:<page>"). Other parents list nothing.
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

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import stubs.StandIns;

public class PrivobexMediaService extends MediaBrowserServiceCompat {

    private static final String ROOT_ID = "root";
    private static final String LIVE_PREFIX = "live:";
    private static final String VODS = "vods";
    private static final String PAGE_TOKEN_KEY = "page_token";
    private static final int PAGE_SIZE = 10;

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
        if (!parentId.equals(VODS) && !parentId.startsWith(VODS + ":")) {
            result.sendResult(new ArrayList<>());
            return;
        }
        int page = parentId.equals(VODS) ? 0 : Integer.parseInt(parentId.substring(VODS.length() + 1));
        result.detach();
        new Thread(() -> result.sendResult(vodPage(page))).start();
    }

    /** One page of the recorded streams; empty when the server can't be reached. */
    private List<MediaBrowserCompat.MediaItem> vodPage(int page) {
        List<MediaBrowserCompat.MediaItem> items = new ArrayList<>();
        String url = StandIns.serverUrl("privobex/vods");
        if (url == null) return items;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            JSONArray vods;
            try (InputStream in = connection.getInputStream()) {
                vods = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            } finally {
                connection.disconnect();
            }
            int end = Math.min(vods.length(), (page + 1) * PAGE_SIZE);
            for (int i = page * PAGE_SIZE; i < end; i++) {
                JSONObject vod = vods.getJSONObject(i);
                MediaDescriptionCompat description = new MediaDescriptionCompat.Builder()
                        .setMediaId(vod.getString("mediaId"))
                        .setTitle(vod.getString("title"))
                        .build();
                items.add(new MediaBrowserCompat.MediaItem(description, MediaBrowserCompat.MediaItem.FLAG_PLAYABLE));
            }
            if (end < vods.length()) {
                String next = VODS + ":" + (page + 1);
                Bundle extras = new Bundle();
                extras.putString(PAGE_TOKEN_KEY, next);
                items.add(new MediaBrowserCompat.MediaItem(
                        new MediaDescriptionCompat.Builder().setMediaId(next).setExtras(extras).build(),
                        MediaBrowserCompat.MediaItem.FLAG_BROWSABLE));
            }
        } catch (Exception e) {
            items.clear();
        }
        return items;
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
