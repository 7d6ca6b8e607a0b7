/*
 * Shared by the stand-ins in stubs/java (it replaces nothing): the stand-in server's base URL from
 * the system property stub.server.url, which the test or start that runs the server sets, and the
 * running Application for stand-ins whose real library gets its Context from its own init hook.
 */
package stubs;

import android.app.Application;

public final class StandIns {

    private StandIns() {
    }

    /** The stand-in server URL for [path] (no leading slash), or null when no server is set. */
    public static String serverUrl(String path) {
        String base = System.getProperty("stub.server.url");
        if (base == null || base.trim().isEmpty()) return null;
        base = base.trim();
        return base.endsWith("/") ? base + path : base + "/" + path;
    }

    /** The process's Application, or null outside an Android runtime. */
    public static Application application() {
        try {
            Object app = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            return (Application) app;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return null;
        }
    }
}
