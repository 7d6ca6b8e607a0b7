/*
 * Stand-in for the Privobex streaming SDK's Identity (io.privobex, not served here): who the player
 * connects as; the app connects as a guest.
 */
package io.privobex.android.sdk.authentication.identity;

public enum Identity {
    GUEST
}
