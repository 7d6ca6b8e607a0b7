/*
 * Stand-in for FirebasePerfOkHttpClient (com.google.firebase:firebase-perf, not served here): the
 * real one times the call for Performance Monitoring and passes it through; this passes it through.
 */
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class FirebasePerfOkHttpClient {

    private FirebasePerfOkHttpClient() {
    }

    public static Response execute(Call call) throws IOException {
        return call.execute();
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
