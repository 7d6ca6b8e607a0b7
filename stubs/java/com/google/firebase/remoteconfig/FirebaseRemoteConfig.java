/*
 * Stand-in for FirebaseRemoteConfig (com.google.firebase:firebase-config), which no registry here
 * serves. Values are the defaults the app sets, overlaid by the last activated fetch. A fetch asks
 * the stand-in server (system property stub.server.url, GET /firebase/remoteconfig: a JSON object
 * of parameter name to value); with no server set, or when the server cannot be reached, the fetch
 * fails as an offline fetch does and the values stay as they were. A fetch within the minimum fetch
 * interval of the last successful one is served from that fetch, as the real cache is.
 * One instance per running Application (a new app process starts with no fetched values).
 */
package com.google.firebase.remoteconfig;

import android.app.Application;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import stubs.StandIns;

public class FirebaseRemoteConfig {

    public static final String DEFAULT_VALUE_FOR_STRING = "";
    public static final long DEFAULT_VALUE_FOR_LONG = 0L;
    public static final double DEFAULT_VALUE_FOR_DOUBLE = 0D;
    public static final boolean DEFAULT_VALUE_FOR_BOOLEAN = false;
    public static final byte[] DEFAULT_VALUE_FOR_BYTE_ARRAY = new byte[0];

    public static final int VALUE_SOURCE_STATIC = 0;
    public static final int VALUE_SOURCE_DEFAULT = 1;
    public static final int VALUE_SOURCE_REMOTE = 2;

    static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    static final Pattern FALSE_REGEX = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private static final Map<Object, FirebaseRemoteConfig> INSTANCES = new WeakHashMap<>();
    private static final Object NO_APP = new Object();

    public static synchronized FirebaseRemoteConfig getInstance() {
        Application app = StandIns.application();
        Object key = app != null ? app : NO_APP;
        FirebaseRemoteConfig config = INSTANCES.get(key);
        if (config == null) {
            config = new FirebaseRemoteConfig(app);
            INSTANCES.put(key, config);
        }
        return config;
    }

    private final Application app;
    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "remote-config-fetch");
        t.setDaemon(true);
        return t;
    });

    private final Object lock = new Object();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> activated = Collections.emptyMap();
    /** The last successful fetch; activate() makes it the active values once. */
    private Map<String, String> fetched;
    private boolean fetchedActivated = true;
    private long lastFetchMillis = -1;
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    FirebaseRemoteConfig(Application app) {
        this.app = app;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (lock) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        Map<String, String> values = new HashMap<>();
        for (Map.Entry<String, Object> e : defaults.entrySet()) {
            Object v = e.getValue();
            values.put(e.getKey(), v instanceof byte[] ? new String((byte[]) v) : String.valueOf(v));
        }
        synchronized (lock) {
            this.defaults.clear();
            this.defaults.putAll(values);
        }
        return Tasks.forResult(null);
    }

    /** Defaults from an XML resource: defaultsMap / entry / key + value. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        if (app == null) return Tasks.forException(new FirebaseRemoteConfigException("No Context for defaults resource"));
        Map<String, Object> values = new HashMap<>();
        try (XmlResourceParser parser = app.getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null && value != null) values.put(key, value);
                    if ("entry".equals(parser.getName())) key = value = null;
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) key = parser.getText();
                    else if ("value".equals(tag)) value = parser.getText();
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        return setDefaultsAsync(values);
    }

    public Task<Boolean> fetchAndActivate() {
        return fetch().onSuccessTask(executor, ignored -> activate());
    }

    public Task<Void> fetch() {
        long interval;
        synchronized (lock) {
            interval = settings.getMinimumFetchIntervalInSeconds();
        }
        return fetch(interval);
    }

    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        TaskCompletionSource<Void> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            long timeout;
            synchronized (lock) {
                timeout = settings.getFetchTimeoutInSeconds();
                if (lastFetchMillis >= 0
                        && System.currentTimeMillis() - lastFetchMillis < minimumFetchIntervalInSeconds * 1000) {
                    // served from the last fetch
                    source.setResult(null);
                    return;
                }
            }
            try {
                Map<String, String> values = download(timeout);
                synchronized (lock) {
                    fetched = values;
                    fetchedActivated = false;
                    lastFetchMillis = System.currentTimeMillis();
                }
                source.setResult(null);
            } catch (Exception e) {
                source.setException(e instanceof FirebaseRemoteConfigException ? e
                        : new FirebaseRemoteConfigException("The client had an error while calling the backend", e));
            }
        });
        return source.getTask();
    }

    private static Map<String, String> download(long timeoutSeconds) throws Exception {
        String url = StandIns.serverUrl("firebase/remoteconfig");
        if (url == null) throw new FirebaseRemoteConfigException("No connection to the remote config server");
        OkHttpClient client = new OkHttpClient.Builder().callTimeout(timeoutSeconds, TimeUnit.SECONDS).build();
        try (Response response = client.newCall(new Request.Builder().url(url).get().build()).execute()) {
            if (!response.isSuccessful()) {
                throw new FirebaseRemoteConfigException("Fetch failed with HTTP " + response.code());
            }
            JSONObject json = new JSONObject(response.body().string());
            Map<String, String> values = new HashMap<>();
            for (Iterator<String> it = json.keys(); it.hasNext(); ) {
                String key = it.next();
                values.put(key, String.valueOf(json.get(key)));
            }
            return values;
        }
    }

    public Task<Boolean> activate() {
        synchronized (lock) {
            if (fetched == null || fetchedActivated) return Tasks.forResult(false);
            activated = fetched;
            fetchedActivated = true;
            return Tasks.forResult(true);
        }
    }

    public FirebaseRemoteConfigValue getValue(String key) {
        synchronized (lock) {
            String remote = activated.get(key);
            if (remote != null) return new Value(remote, VALUE_SOURCE_REMOTE);
            String def = defaults.get(key);
            if (def != null) return new Value(def, VALUE_SOURCE_DEFAULT);
            return new Value(DEFAULT_VALUE_FOR_STRING, VALUE_SOURCE_STATIC);
        }
    }

    public String getString(String key) {
        return getValue(key).asString();
    }

    public boolean getBoolean(String key) {
        synchronized (lock) {
            for (String v : new String[]{activated.get(key), defaults.get(key)}) {
                if (v == null) continue;
                if (TRUE_REGEX.matcher(v).matches()) return true;
                if (FALSE_REGEX.matcher(v).matches()) return false;
            }
        }
        return DEFAULT_VALUE_FOR_BOOLEAN;
    }

    public long getLong(String key) {
        synchronized (lock) {
            for (String v : new String[]{activated.get(key), defaults.get(key)}) {
                if (v == null) continue;
                try {
                    return Long.parseLong(v.trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return DEFAULT_VALUE_FOR_LONG;
    }

    public double getDouble(String key) {
        synchronized (lock) {
            for (String v : new String[]{activated.get(key), defaults.get(key)}) {
                if (v == null) continue;
                try {
                    return Double.parseDouble(v.trim());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        return DEFAULT_VALUE_FOR_DOUBLE;
    }

    public Map<String, FirebaseRemoteConfigValue> getAll() {
        Set<String> keys = new HashSet<>();
        synchronized (lock) {
            keys.addAll(defaults.keySet());
            keys.addAll(activated.keySet());
        }
        Map<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (String key : keys) all.put(key, getValue(key));
        return all;
    }

    public Set<String> getKeysByPrefix(String prefix) {
        Set<String> keys = new TreeSet<>();
        synchronized (lock) {
            for (String key : defaults.keySet()) if (key.startsWith(prefix)) keys.add(key);
            for (String key : activated.keySet()) if (key.startsWith(prefix)) keys.add(key);
        }
        return keys;
    }

    /** One parameter value and where it came from. */
    private static final class Value implements FirebaseRemoteConfigValue {
        private final String value;
        private final int source;

        Value(String value, int source) {
            this.value = value;
            this.source = source;
        }

        @Override
        public String asString() {
            return value;
        }

        @Override
        public long asLong() {
            if (source == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_LONG;
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a long.", e);
            }
        }

        @Override
        public double asDouble() {
            if (source == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_DOUBLE;
            try {
                return Double.parseDouble(value.trim());
            } catch (NumberFormatException e) {
                throw new IllegalArgumentException("[Value: " + value + "] cannot be converted to a double.", e);
            }
        }

        @Override
        public boolean asBoolean() {
            if (source == VALUE_SOURCE_STATIC) return DEFAULT_VALUE_FOR_BOOLEAN;
            if (TRUE_REGEX.matcher(value).matches()) return true;
            if (FALSE_REGEX.matcher(value).matches()) return false;
            throw new IllegalArgumentException("[Value: " + value + "] cannot be interpreted as a boolean.");
        }

        @Override
        public byte[] asByteArray() {
            return source == VALUE_SOURCE_STATIC ? DEFAULT_VALUE_FOR_BYTE_ARRAY : value.getBytes();
        }

        @Override
        public int getSource() {
            return source;
        }
    }
}
