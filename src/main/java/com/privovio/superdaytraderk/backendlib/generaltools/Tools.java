/*
 * Static helpers: a blocking GET that returns the body text, a GMT+8 calendar from epoch millis,
 * and a check that throws ServerException for a non-empty "Error" field.
 */
package com.privovio.superdaytraderk.backendlib.generaltools;

import com.privovio.superdaytraderk.backendlib.GlobalInstance;
import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.Request;

import org.json.JSONObject;

public class Tools {
    public static String getWebRequest(String url) throws IOException {
        Request request = new Request.Builder()
                .url(url)
                .build();

        // Blocks the calling thread; the body is read whatever the status code, and a null body
        // throws NullPointerException.
        return Objects.requireNonNull(FirebasePerfOkHttpClient.execute(GlobalInstance.getOkHttpClient().newCall(request)).body()).string();
    }

    public static Calendar getCalenderWithMillis(long timestamp) {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("GMT+8"));
        calendar.setTimeInMillis(timestamp);
        return calendar;
    }

    public static void checkErrorMessage(JSONObject response) throws ServerException {
        // A missing, null or empty "Error" means success; any other text becomes the exception
        // message.
        String error = response.isNull("Error") ? "" : response.optString("Error");
        if(!error.equals("")) {
            throw new ServerException(error);
        }
    }
}
