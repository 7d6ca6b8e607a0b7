/**
 * Build configuration of the app (what the Android build generates for a debug build).
 */
package com.privovio.superdaytraderk;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
}
